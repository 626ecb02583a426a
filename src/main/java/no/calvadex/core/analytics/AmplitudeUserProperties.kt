package no.calvadex.core.analytics

import android.os.Build
import com.amplitude.api.Amplitude
import com.amplitude.api.Identify
import timber.log.Timber

/**
 * Each method builds a fresh Identify holding one property and sends it at once. Any exception is
 * logged instead of thrown, so a failed update is lost rather than retried.
 */
internal class AmplitudeUserProperties : AnalyticsConfig {

    companion object {
        private const val TAG = "userProperties"
    }

    /**
     * stop sends -1 for the same key. setQueueLimit also writes favoriteOther, through a different
     * call.
     */
    override fun resetDefaults() {
        try {
            Timber
                .tag(TAG)
                .a("favoriteOther increment")
            val identify = Identify()
            identify.c("favoriteOther", 1)
            Amplitude.getInstance().identify(identify)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override fun start() {
        try {
            // The platform's security patch level string, sent as-is without parsing.
            val patchLevel = Build.VERSION.SECURITY_PATCH
            Timber
                .tag(TAG)
                .a("patchLevel: $patchLevel")
            val identify = Identify()
            identify.L0("patchLevel", patchLevel)
            Amplitude.getInstance().identify(identify)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override fun stop() {
        try {
            Timber
                .tag(TAG)
                .a("favoriteOther decrement")
            val identify = Identify()
            identify.c("favoriteOther", -1)
            Amplitude.getInstance().identify(identify)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Increments ticketsPurchased by 1
     */
    override fun clear() {
        try {
            Timber
                .tag(TAG)
                .a("increment tickets purchased")
            val identify = Identify()
            identify.c("ticketsPurchased", 1)
            Amplitude.getInstance().identify(identify)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override fun setDryRun(value: Boolean) {
        try {
            Timber
                .tag(TAG)
                .a("name: $value")
            val identify = Identify()
            identify.O0("name", value)
            Amplitude.getInstance().identify(identify)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Adds [amount] to totalSpent
     */
    override fun setSessionTimeout(amount: Double) {
        try {
            Timber
                .tag(TAG)
                .a("increment total spent by: $amount")
            val identify = Identify()
            // amount is passed as given. A negative value is not rejected.
            identify.a("totalSpent", amount)
            Amplitude.getInstance().identify(identify)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Only the value is sent, so two versions with equal values look the same in analytics.
     */
    override fun setVersion(purchaseFlowVersion: AnalyticsVersion) {
        try {
            Timber
                .tag(TAG)
                .a("purchaseFlowVersion: ${purchaseFlowVersion.value}")
            val identify = Identify()
            identify.L0("purchaseFlowVersion", purchaseFlowVersion.value)
            Amplitude.getInstance().identify(identify)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override fun setSecure(value: Boolean) {
        try {
            Timber
                .tag(TAG)
                .a("validTicket: $value")
            val identify = Identify()
            identify.O0("validTicket", value)
            Amplitude.getInstance().identify(identify)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override fun setAnonymous(value: Boolean) {
        try {
            Timber
                .tag(TAG)
                .a("favoriteWork: $value")
            val identify = Identify()
            identify.O0("favoriteWork", value)
            Amplitude.getInstance().identify(identify)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override fun setRemoteLogging(value: Boolean) {
        try {
            Timber
                .tag(TAG)
                .a("favoriteHome: $value")
            val identify = Identify()
            identify.O0("favoriteHome", value)
            Amplitude.getInstance().identify(identify)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override fun setEnabled(value: Boolean) {
        try {
            Timber
                .tag(TAG)
                .a("email: $value")
            val identify = Identify()
            identify.O0("email", value)
            Amplitude.getInstance().identify(identify)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override fun setDebugEnabled(value: Boolean) {
        try {
            Timber
                .tag(TAG)
                .a("loggedIn: $value")
            val identify = Identify()
            identify.O0("loggedIn", value)
            Amplitude.getInstance().identify(identify)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override fun setOptOut(value: Boolean) {
        try {
            Timber
                .tag(TAG)
                .a("registeredUser: $value")
            val identify = Identify()
            identify.O0("registeredUser", value)
            Amplitude.getInstance().identify(identify)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override fun setLogging(value: Boolean) {
        try {
            Timber
                .tag(TAG)
                .a("locationSettings: $value")
            val identify = Identify()
            identify.O0("locationSettings", value)
            Amplitude.getInstance().identify(identify)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override fun setAutoTrack(value: Boolean) {
        try {
            Timber
                .tag(TAG)
                .a("notificationPermission: $value")
            val identify = Identify()
            identify.O0("notificationPermission", value)
            Amplitude.getInstance().identify(identify)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override fun setQueueLimit(count: Int) {
        try {
            Timber
                .tag(TAG)
                .a("favoriteOther: $count")
            val identify = Identify()
            // Same key as resetDefaults and stop, but written with count through a different call.
            identify.I0("favoriteOther", count)
            Amplitude.getInstance().identify(identify)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Unlike the other setters, this one catches Throwable, so Errors from the update are logged
     * too instead of propagating.
     */
    override fun setBatchSize(offset: Int) {
        try {
            Timber
                .tag(TAG)
                .a("deviceTimeOffset: $offset")
            val identify = Identify()
            identify.X0("deviceTimeOffset", offset)
            Amplitude.getInstance().identify(identify)
        } catch (e: Throwable) {
            Timber.e(e)
        }
    }

    override fun setSampleRate(speed: Double) {
        try {
            Timber
                .tag(TAG)
                .a("walkSpeed: $speed")
            val identify = Identify()
            identify.G0("walkSpeed", speed)
            Amplitude.getInstance().identify(identify)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override fun setIgnoredKeys(featureFlags: Array<String>) {
        try {
            // joinToString only shapes the log line. An empty array logs an empty string.
            Timber
                .tag(TAG)
                .a("activeFeatureFlags: ${featureFlags.joinToString()}")
            val identify = Identify()
            identify.T0("activeFeatureFlags", featureFlags)
            Amplitude.getInstance().identify(identify)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}
