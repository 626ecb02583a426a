/*
 * Forwards analytics calls to the shared Amplitude instance: trackEvent records a one-unit revenue
 * entry, transformEvent and trackScreen log named events, flushEvents logs an event on the IO
 * dispatcher, and reset and setUserId manage the current user. Each call first writes a debug line
 * under the "analytics" tag, then catches any Exception and logs it through Timber instead of
 * rethrowing it. getSettings returns the injected AnalyticsConfig as it was given.
 */
package no.calvadex.core.analytics

import com.amplitude.api.Amplitude
import com.amplitude.api.Revenue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import timber.log.Timber

internal class AmplitudeAnalyticsClient(
    private val userProperties: AnalyticsConfig
) : AnalyticsClient {

    override fun getSettings(): AnalyticsConfig = userProperties

    companion object {
        private const val TAG = "analytics"
    }

    /**
     * ticketType becomes the product id and d the price, and the quantity is fixed at 1, so the
     * recorded revenue equals d; for example, d = 49.0 records 49.0.
     */
    override fun trackEvent(ticketType: String, d: Double, properties: JSONObject) {
        try {
            val revenue = Revenue()
                .setProductId(ticketType)
                .setPrice(d)
                .setQuantity(1)
                .setRevenueProperties(properties)
            Timber
                .tag(TAG)
                .d("logRevenue. ticketType: $ticketType, price: $d, properties: $properties")
            Amplitude.getInstance()
                .logRevenueV2(revenue)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Despite the name, this logs a single event called eventName using Amplitude's synchronous
     * call, and runs it on the IO dispatcher rather than on the suspending caller's thread.
     */
    override suspend fun flushEvents(eventName: String) {
        withContext(Dispatchers.IO) {
            try {
                Timber.tag(TAG).d("logEventSync: $eventName")
                Amplitude.getInstance().logEventSync(eventName)
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    override fun transformEvent(
        eventName: String,
        properties: JSONObject.() -> JSONObject
    ) {
        try {
            // The builder runs twice, each time on a fresh JSONObject: once for the log line and
            // once for the event that is sent. It should therefore build the same result each time
            // and have no side effects.
            Timber.tag(TAG).d("logEvent: $eventName, properties: ${properties(JSONObject())}")
            Amplitude.getInstance().logEvent(eventName, properties(JSONObject()))
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override fun trackScreen(eventName: String) {
        try {
            Timber.tag(TAG).d("logEvent: $eventName")
            Amplitude.getInstance().logEvent(eventName)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override fun reset() {
        // setUserId has its own try block, so a failure there still lets the user properties below
        // be cleared.
        setUserId(null)
        try {
            Timber.tag(TAG).d("clearUser")
            Amplitude.getInstance().clearUserProperties()
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override fun setUserId(userId: String?) {
        try {
            Timber.tag(TAG).d("setTrackingId: $userId")
            Amplitude.getInstance().setUserId(userId)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}
