/*
 * Gives the current time from the Google Play services TrustedTime client when it can, and from
 * the device clock otherwise. It also publishes whether trusted time and device time agree to
 * within a minute. Both public methods go through getOrCreateClient, which makes client creation
 * run one caller at a time behind a mutex, so concurrent callers share one client. A failed
 * creation leaves the cache empty, so a later call tries again. accuracy reads true until
 * calculateDeviceTimeAccuracy first finishes.
 */
package no.calvadex.app.common.time

import android.content.Context
import com.google.android.gms.time.TrustedTime
import com.google.android.gms.time.TrustedTimeClient
import kotlin.coroutines.cancellation.CancellationException
import kotlin.math.absoluteValue
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.tasks.await
import monitoring.datadog.AppLogger
import monitoring.datadog.LogLevel
import timber.log.Timber

/**
 * Registered as a singleton.
 * The trusted time client is created on first use, guarded by a mutex, and cached afterwards.
 * When no client or external time signal is available, the device clock is used instead.
 */
class TrustedTimeService(
    private val clock: Clock2,
    private val context: Context,
    private val appLogger: AppLogger,
) : TimeService {
    /**
     * Written only while the mutex is held; null means the client is not yet created or creation
     * failed.
     */
    private var client: TrustedTimeClient? = null

    private val mutex = Mutex()
    private suspend fun getOrCreateClient(): TrustedTimeClient? {
        mutex.withLock {
            client?.let {
                Timber.d("Using cached client")
                return it
            }
            Timber.d("Creating new client")
            return try {
                TrustedTime
                    .createClient(context)
                    .await()
                    .also {
                        Timber.d("Created client")
                        client = it
                    }
            } catch (ex: CancellationException) {
                throw ex
            } catch (ex: Exception) {
                Timber.w(ex)
                appLogger.log(ex.message ?: "Unknown TrustedTime exception encountered", LogLevel.Warn, ex)
                null
            }
        }
    }

    private val mutableAccuracy = MutableStateFlow(true)
    override val accuracy: StateFlow<Boolean> = mutableAccuracy.asStateFlow()

    override suspend fun calculateDeviceTimeAccuracy() {
        Timber.d("Calculating accuracy")
        val client = getOrCreateClient()
        val deviceTime = if (client == null) {
            Timber.d("TrustedTimeClient not initialized, falling back to system time")
            clock.getCurrentTimeMillis()
        } else {
            // computeCurrentUnixEpochMillis returns null when there is no external time signal,
            // and that case also falls back to device time.
            client.computeCurrentUnixEpochMillis() ?: clock.getCurrentTimeMillis().also {
                Timber.d("no external time signal is available, falling back to system time")
            }
        }

        // Accurate when trusted time and a fresh device clock read differ by less than 60000 ms in
        // either direction. For example, trusted 10:00:30 against device 10:01:20 gives 50 s,
        // which counts as accurate. On fallback, both values come from the clock.
        val isAccurate = (deviceTime - clock.getCurrentTimeMillis()).absoluteValue < 1.minutes.inWholeMilliseconds

        Timber.d("DeviceTime ${if (isAccurate) "is accurate" else "is not accurate"}")

        mutableAccuracy.value = isAccurate
    }

    /**
     * Each call reads the trusted clock again rather than caching a time value. The fallback log
     * message also fires when the client exists but has no signal.
     */
    override suspend fun getCurrentTimeMillis(): Long =
        getOrCreateClient()?.computeCurrentUnixEpochMillis()
            ?: clock.getCurrentTimeMillis().also {
                Timber.d("TrustedTimeClient not initialized, falling back to system time")
            }
}
