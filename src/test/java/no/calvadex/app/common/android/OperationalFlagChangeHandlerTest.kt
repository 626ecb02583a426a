/*
 * Drives OperationalFlagChangeHandler through setAuthToken and clearSession. It checks which
 * AppSituationActivity intents the handler starts, read back from Robolectric's record of started
 * activities.
 */
package no.calvadex.app.common.android

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import no.calvadex.app.feature.situation.appsituation.AppSituationActivity
import no.calvadex.app.feature.situation.appsituation.AppSituationStore
import no.calvadex.lib.data.user.prefs.OperationalFlagsPrefs2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OperationalFlagChangeHandlerTest {
    @Test
    fun maintenanceOpensTheSituationScreenOnceWithItsEndTimeAndItsEndOpensItAgain() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val handler = OperationalFlagChangeHandler(app, OperationalFlagsPrefs2(), AppSituationStore())

        handler.setAuthToken("2026-12-17T13:00:00")
        // nextStartedActivity takes the intent off Robolectric's record, so each later check sees
        // only activities started after it.
        val shown = shadowOf(app).nextStartedActivity
        assertEquals(AppSituationActivity::class.java.name, shown.component!!.className)
        assertEquals(true, shown.getBooleanExtra("IS_MAINTENANCE_MODE", false))
        assertNotNull(shown.getStringExtra("END_TIME"))
        handler.setAuthToken("2026-12-17T14:00:00")
        // A second maintenance end time while maintenance is already on starts no new screen.
        assertNull(shadowOf(app).nextStartedActivity)

        handler.clearSession()
        // Ending maintenance starts the screen again without maintenance mode. The default of true
        // makes a missing extra fail the check.
        assertEquals(false, shadowOf(app).nextStartedActivity.getBooleanExtra("IS_MAINTENANCE_MODE", true))
    }
}
