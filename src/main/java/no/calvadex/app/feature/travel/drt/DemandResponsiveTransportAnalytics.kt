/*
 * Records analytics for the demand-responsive booking flow. Some actions go straight to
 * AnalyticsClient as screen tracks or notification events; others go through the private logEvent,
 * which stamps them with the current funnelId. A funnel begins only when
 * startFunnelAndLogSuggestionViewed assigns a fresh random Uuid, and funnel events logged before
 * that go out without the id and raise a Timber warning. The id lives as long as the instance and
 * is replaced at the next start, so events only correlate when one instance serves the whole flow.
 */
package no.calvadex.app.feature.travel.drt

import app.profile.AnalyticsEvent
import no.calvadex.core.analytics.logEvent
import app.profile.trackSignInClicked
import no.calvadex.app.common.extensions.toEpochSecondUtc
import no.calvadex.app.notifications.NotificationType2
import no.calvadex.app.notifications.logDismissed
import no.calvadex.app.notifications.logRequestPermission
import no.calvadex.app.notifications.logShown
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.lib.data.drt.model.DemandResponsiveTransportModel
import java.time.OffsetDateTime
import kotlin.uuid.Uuid
import org.json.JSONObject
import timber.log.Timber

@OptIn(kotlin.uuid.ExperimentalUuidApi::class)
class DemandResponsiveTransportAnalytics(
    private val analyticsClient: AnalyticsClient,
) {
    /**
     * Null until the first funnel start; only startFunnelAndLogSuggestionViewed assigns it.
     */
    private var funnelId: Uuid? = null

    // Attaches the current funnelId, if a funnel has been started, to the event properties.
    private fun logEvent(
        eventName: String,
        json: JSONObject? = null,
    ) {
        // A missing property object becomes an empty one, so name-only events still get the
        // funnelId attached.
        val jsonObject = json ?: JSONObject()
        // Copied to a local because a mutable property cannot be smart-cast to non-null.
        val currentFunnelId = funnelId
        val event =
            if (currentFunnelId != null) {
                // JSONObject.put mutates and returns the same object, so the caller's arguments
                // object gains the funnelId key as well.
                jsonObject.put("funnelId", currentFunnelId)
            } else {
                // The call only warns and does not throw, so an event fired before a funnel start
                // is still sent, just without a funnelId.
                Timber.w("funnelId is null. Should this event ($eventName) require a funnelId?")
                jsonObject
            }

        // The builder lambda returns the prepared object and ignores its receiver, unlike the
        // direct analyticsClient.logEvent callers that write into this.
        analyticsClient.logEvent(eventName) {
            event
        }
    }

    fun enableNotificationsTracking() {
        analyticsClient.logRequestPermission(NotificationType2.DRT)
    }

    fun disableNotificationsTracking() {
        analyticsClient.logShown(NotificationType2.DRT)
    }

    fun logOfferViewed(
        searchedTime: OffsetDateTime,
        offer: DemandResponsiveTransportModel.Trip,
    ) {
        val arguments = JSONObject()

        // The searched time drops its offset through toLocalDateTime before conversion, while the
        // offered leg times go to toEpochSecondUtc directly.
        arguments.put("pickUpTimeSearched", searchedTime.toLocalDateTime().toEpochSecondUtc())
        arguments.put("pickUpTimeOffered", offer.transitLeg.dateTime.toEpochSecondUtc())
        arguments.put("dropOffTimeOffered", offer.transitLeg.endTime.toEpochSecondUtc())
        // In org.json, putting a null value removes the key, so a trip without a pick-up or
        // drop-off walk leg omits that duration field.
        arguments.put("pickUpWalkLegDuration", offer.pickUpWalkLeg?.duration)
        arguments.put("dropOffWalkLegDuration", offer.dropOffWalkLeg?.duration)

        logEvent(
            "Hent: viewed offer",
            arguments,
        )
    }

    fun logOnboardingScreenViewed(screenNumber: Int) {
        logEvent("Hent: viewed onboarding screen $screenNumber")
    }

    fun logProvideFeedbackClicked() {
        analyticsClient.trackScreen("Hent: clicked provide feedback")
    }

    fun logRefreshOfferClicked() {
        logEvent("Hent: clicked refresh offer")
    }

    fun showDrtOnboarding() {
        analyticsClient.trackSignInClicked(AnalyticsEvent.DrtOnboarding)
    }

    fun logTravelSuggestionClicked() {
        logEvent("Hent: clicked travel suggestion")
    }

    /**
     * The id is assigned before the event is logged, so the suggestion view itself carries the new
     * funnelId; each call discards the previous id.
     */
    fun startFunnelAndLogSuggestionViewed() {
        funnelId = Uuid.random()
        logEvent("Hent: viewed travel suggestion")
    }

    fun logFindTripViewed() {
        logEvent("Hent: viewed find trip")
    }

    fun logWholeJourneyViewed() {
        analyticsClient.trackScreen("Hent: viewed whole journey")
    }

    fun logNotificationSettingsClicked() {
        analyticsClient.trackScreen("Hent: allow notification settings clicked")
    }

    fun logBookTripClicked(
        price: Double,
        paymentMethod: String,
    ) {
        val arguments = JSONObject()
        arguments.put("price", price)
        arguments.put("paymentMethod", paymentMethod)
        logEvent("Hent: clicked book trip", arguments)
    }

    fun logCancelBookingClicked() {
        analyticsClient.trackScreen("Hent: clicked cancel booking")
    }

    fun logCancelBookingConfirmed() {
        analyticsClient.trackScreen("Hent: confirmed cancel booking")
    }

    fun logCancelBookingDismissed() {
        analyticsClient.trackScreen("Hent: dismissed cancel booking")
    }

    fun logCancelTripClicked() {
        analyticsClient.trackScreen("Hent: clicked cancel trip")
    }

    fun logCancelTripConfirmed() {
        analyticsClient.trackScreen("Hent: confirmed cancel trip")
    }

    fun logCancelTripDismissed() {
        analyticsClient.trackScreen("Hent: dismissed cancel trip")
    }

    fun logChangeNotificationSettingsClicked() {
        analyticsClient.trackScreen("Hent: change notification settings clicked")
    }

    /**
     * This event is sent directly, so it carries only the source and no funnelId.
     */
    fun logCloseClicked(source: String) {
        analyticsClient.logEvent("Hent: clicked close") {
            addSourceForClose(source, this)
        }
    }

    /**
     * Each pair adds one integer property keyed by its first value, after price. For example,
     * price 120.0 with ("adult", 2) and ("child", 1) gives price 120.0, adult 2, child 1 and the
     * funnelId. A repeated key, or a key named price, overwrites the earlier value.
     */
    fun logOrderConfirmed(
        price: Double,
        vararg travelersAndAdditions: Pair<String, Int>,
    ) {
        val arguments =
            JSONObject().apply {
                put("price", price)
                for (travelerAndAddition in travelersAndAdditions) {
                    put(travelerAndAddition.first, travelerAndAddition.second)
                }
            }
        logEvent("Hent: confirmed order", arguments)
    }

    fun logConsentDeclined() {
        analyticsClient.trackScreen("Hent: decline consent")
    }

    fun logConsentGiven() {
        analyticsClient.trackScreen("Hent: give consent")
    }

    fun logAgreementViewed() {
        analyticsClient.trackScreen("Hent: viewed agreement")
    }

    fun logConsentWithdrawn() {
        analyticsClient.trackScreen("Hent: consent withdrawn")
    }

    /**
     * This event builds the same price-plus-pairs object as logOrderConfirmed, so the same
     * overwrite rule holds for repeated keys.
     */
    fun logFindTripClicked(
        price: Double,
        vararg travelersAndAdditions: Pair<String, Int>,
    ) {
        val arguments =
            JSONObject().apply {
                put("price", price)
                for (travelerAndAddition in travelersAndAdditions) {
                    put(travelerAndAddition.first, travelerAndAddition.second)
                }
            }
        logEvent("Hent: clicked find trip", arguments)
    }

    fun logTripForcefullyCancelled() {
        analyticsClient.trackScreen("Hent: trip forcefully cancelled")
    }

    fun logReadMoreClicked(source: String) {
        analyticsClient.logEvent("Hent: read more") {
            addSourceForReadMore(source, this)
        }
    }

    fun logNoOfferViewed() {
        logEvent("Hent: viewed no offer")
    }

    private fun addSourceForClose(
        source: String,
        event: JSONObject,
    ) = event.put("source", source)

    private fun addSourceForReadMore(
        source: String,
        event: JSONObject,
    ) = event.put("source", source)

    fun logNotificationsShown() {
        analyticsClient.logShown(NotificationType2.DRT)
    }

    fun logNotificationsDismissed() {
        analyticsClient.logDismissed(NotificationType2.DRT)
    }
}
