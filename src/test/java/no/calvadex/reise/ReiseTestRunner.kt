package no.calvadex.reise

import org.robolectric.RobolectricTestRunner
import java.util.Properties

/**
 * Runs the older generation on its own resource APK (tools/prepare.py: legacy-resources.ap_), where the
 * support library's resources win over AndroidX's under the same names and ids.
 */
class ReiseTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun getBuildSystemApiProperties(): Properties = Properties().apply {
        putAll(super.getBuildSystemApiProperties())
        setProperty("android_resource_apk", getProperty("android_resource_apk").replace("/resources.ap_", "/legacy-resources.ap_"))
    }
}
