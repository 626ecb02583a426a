/*
 * Writes user properties to the shared Amplitude instance. Each method builds one Identify holding
 * a single set or add operation on one property key, sends it through identify, and first writes a
 * debug line under the "userProperties" tag. The property key written is the one inside each
 * method, not the one the override's name suggests. For example, setDryRun writes "name" and
 * setQueueLimit writes "favoriteOther". Methods that use add change a counter relative to its
 * current value, while those that use set replace it. Every method logs a caught failure through
 * Timber and does not rethrow it.
 */
package no.calvadex.core.analytics

import android.os.Build
import com.amplitude.api.Amplitude
import com.amplitude.api.Identify
import timber.log.Timber

internal class AmplitudeUserProperties : AnalyticsConfig {

    companion object {
        private const val TAG = "userProperties"
    }

    /**
     * Adds 1 to favoriteOther, and stop subtracts 1, so a matching pair of calls leaves the count
     * unchanged. setQueueLimit overwrites the same counter: after it sets 3, two calls here and
     * one to stop leave 4.
     */
    override fun resetDefaults() {
        try {
            Timber
                .tag(TAG)
                .d("favoriteOther increment")
            val identify = Identify()
            identify.add("favoriteOther", 1)
            Amplitude.getInstance().identify(identify)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override fun start() {
        try {
            // Reads the device's security patch string from Build.VERSION and stores it as is
            // under "patchLevel".
            val patchLevel = Build.VERSION.SECURITY_PATCH
            Timber
                .tag(TAG)
                .d("patchLevel: $patchLevel")
            val identify = Identify()
            identify.set("patchLevel", patchLevel)
            Amplitude.getInstance().identify(identify)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override fun stop() {
        try {
            Timber
                .tag(TAG)
                .d("favoriteOther decrement")
            val identify = Identify()
            identify.add("favoriteOther", -1)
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
                .d("increment tickets purchased")
            val identify = Identify()
            // This is an add rather than a set, so repeated calls accumulate: three calls raise
            // ticketsPurchased by 3.
            identify.add("ticketsPurchased", 1)
            Amplitude.getInstance().identify(identify)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override fun setDryRun(value: Boolean) {
        try {
            Timber
                .tag(TAG)
                .d("name: $value")
            val identify = Identify()
            // The Boolean is stored under the key "name".
            identify.set("name", value)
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
                .d("increment total spent by: $amount")
            val identify = Identify()
            // The amounts add up across calls, so 30.0 followed by 20.0 raises totalSpent by 50.0.
            // A negative amount lowers it.
            identify.add("totalSpent", amount)
            Amplitude.getInstance().identify(identify)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override fun setVersion(purchaseFlowVersion: AnalyticsVersion) {
        try {
            Timber
                .tag(TAG)
                .d("purchaseFlowVersion: ${purchaseFlowVersion.value}")
            val identify = Identify()
            // Only the version's value is stored, not the AnalyticsVersion object itself.
            identify.set("purchaseFlowVersion", purchaseFlowVersion.value)
            Amplitude.getInstance().identify(identify)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override fun setSecure(value: Boolean) {
        try {
            Timber
                .tag(TAG)
                .d("validTicket: $value")
            val identify = Identify()
            // Stored under "validTicket", replacing any earlier value.
            identify.set("validTicket", value)
            Amplitude.getInstance().identify(identify)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override fun setAnonymous(value: Boolean) {
        try {
            Timber
                .tag(TAG)
                .d("favoriteWork: $value")
            val identify = Identify()
            // Stored under "favoriteWork".
            identify.set("favoriteWork", value)
            Amplitude.getInstance().identify(identify)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override fun setRemoteLogging(value: Boolean) {
        try {
            Timber
                .tag(TAG)
                .d("favoriteHome: $value")
            val identify = Identify()
            // Stored under "favoriteHome".
            identify.set("favoriteHome", value)
            Amplitude.getInstance().identify(identify)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override fun setEnabled(value: Boolean) {
        try {
            Timber
                .tag(TAG)
                .d("email: $value")
            val identify = Identify()
            // A Boolean is stored under "email", not an address.
            identify.set("email", value)
            Amplitude.getInstance().identify(identify)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override fun setDebugEnabled(value: Boolean) {
        try {
            Timber
                .tag(TAG)
                .d("loggedIn: $value")
            val identify = Identify()
            // Stored under "loggedIn".
            identify.set("loggedIn", value)
            Amplitude.getInstance().identify(identify)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override fun setOptOut(value: Boolean) {
        try {
            Timber
                .tag(TAG)
                .d("registeredUser: $value")
            val identify = Identify()
            // Stored under "registeredUser".
            identify.set("registeredUser", value)
            Amplitude.getInstance().identify(identify)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override fun setLogging(value: Boolean) {
        try {
            Timber
                .tag(TAG)
                .d("locationSettings: $value")
            val identify = Identify()
            // Stored under "locationSettings".
            identify.set("locationSettings", value)
            Amplitude.getInstance().identify(identify)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override fun setAutoTrack(value: Boolean) {
        try {
            Timber
                .tag(TAG)
                .d("notificationPermission: $value")
            val identify = Identify()
            // Stored under "notificationPermission".
            identify.set("notificationPermission", value)
            Amplitude.getInstance().identify(identify)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override fun setQueueLimit(count: Int) {
        try {
            Timber
                .tag(TAG)
                .d("favoriteOther: $count")
            val identify = Identify()
            // This set replaces the favoriteOther counter that resetDefaults and stop adjust by
            // ±1.
            identify.set("favoriteOther", count)
            Amplitude.getInstance().identify(identify)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override fun setBatchSize(offset: Int) {
        try {
            Timber
                .tag(TAG)
                .d("deviceTimeOffset: $offset")
            val identify = Identify()
            // The offset is stored under "deviceTimeOffset". Unlike the other methods, this one
            // catches Throwable, so Errors are also logged and not rethrown.
            identify.set("deviceTimeOffset", offset)
            Amplitude.getInstance().identify(identify)
        } catch (e: Throwable) {
            Timber.e(e)
        }
    }

    override fun setSampleRate(speed: Double) {
        try {
            Timber
                .tag(TAG)
                .d("walkSpeed: $speed")
            val identify = Identify()
            // The Double is stored under "walkSpeed".
            identify.set("walkSpeed", speed)
            Amplitude.getInstance().identify(identify)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override fun setIgnoredKeys(featureFlags: Array<String>) {
        try {
            Timber
                .tag(TAG)
                .d("activeFeatureFlags: ${featureFlags.joinToString()}")
            val identify = Identify()
            // The whole array is stored as one list-valued property, so each call replaces the
            // previous list. An empty array is sent as well.
            identify.set("activeFeatureFlags", featureFlags)
            Amplitude.getInstance().identify(identify)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}
