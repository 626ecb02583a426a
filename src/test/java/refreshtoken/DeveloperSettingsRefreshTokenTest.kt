/*
 * Tests DeveloperSettingsRefreshTokenViewModel against a real SecureTokenStorage under
 * Robolectric. Each test saves a token that expires thirty days from now, builds the view model on
 * that storage, and then checks what the storage holds. The first test calls expire, saveExpiry
 * and destroyToken in that order, and each call acts on the state the previous one left. The
 * second test composes RefreshTokenScreen with the view model and checks that showing the screen
 * leaves the stored expiry as it was.
 */
package refreshtoken

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import java.time.OffsetDateTime
import monitoring.datadog.AppLogger
import monitoring.datadog.LogLevel
import no.calvadex.lib.api.token.SecureTokenStorage
import no.renbeto.android.crypto.FakeAndroidKeyStore
import no.renbeto.ds.themes.TetTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeveloperSettingsRefreshTokenTest {
    @Before
    fun setUp() = FakeAndroidKeyStore.install()

    @Test
    fun theDeveloperSettingExpiresSetsAndDestroysTheStoredRefreshToken() {
        // The storage's constructor needs an AppLogger, and this one drops every message it is
        // given.
        val logger = object : AppLogger {
            override fun log(message: String, level: LogLevel, throwable: Throwable?, attributes: Map<String, String?>) = Unit
        }
        val store = SecureTokenStorage(ApplicationProvider.getApplicationContext(), logger)
        val inAMonth = OffsetDateTime.now().plusDays(30)
        store.saveToken("access", "refresh", inAMonth, null)
        val viewModel = DeveloperSettingsRefreshTokenViewModel(store)
        // expiryTime is in epoch milliseconds, so the expected value is the saved OffsetDateTime
        // turned into an instant and then into millis.
        assertEquals(inAMonth.toInstant().toEpochMilli(), viewModel.expiryTime)

        viewModel.expire()
        // After expire, only the direction is checked: the stored expiry must lie before the
        // current time, and its exact value is not compared.
        assertTrue(store.expiresAt.isBefore(OffsetDateTime.now()))
        viewModel.saveExpiry(inAMonth.toInstant().toEpochMilli())
        // Both sides are compared in millis because saveExpiry takes millis, so any
        // sub-millisecond part of OffsetDateTime.now() is lost on the round trip.
        assertEquals(inAMonth.toInstant().toEpochMilli(), store.expiresAt.toInstant().toEpochMilli())

        viewModel.destroyToken()
        // After destroyToken the storage reads back no refresh token at all.
        assertNull(store.refreshToken)
    }

    @Test
    fun openingTheScreenKeepsTheStoredExpiry() {
        val logger = object : AppLogger {
            override fun log(message: String, level: LogLevel, throwable: Throwable?, attributes: Map<String, String?>) = Unit
        }
        val store = SecureTokenStorage(ApplicationProvider.getApplicationContext(), logger)
        val inAMonth = OffsetDateTime.now().plusDays(30)
        store.saveToken("access", "refresh", inAMonth, null)
        val viewModel = DeveloperSettingsRefreshTokenViewModel(store)

        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        try {
            controller.get().setContent { TetTheme { RefreshTokenScreen(rememberNavController(), viewModel) } }
            // Idling the main looper runs the first composition and whatever it posted, so any
            // write the screen makes on opening happens before the assertion.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(inAMonth.toInstant().toEpochMilli(), store.expiresAt.toInstant().toEpochMilli())
        } finally {
            // This runs in finally so the activity is torn down even when the assertion fails, and
            // the idle that follows runs the teardown's posted work inside this test.
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
