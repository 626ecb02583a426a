/*
 * Checks that the app's launcher intent resolves to DeepLinkActivity, and that this activity
 * passes a new user on to StartupActivity together with the URI it was launched with. Koin is
 * started with the app's own modules plus a StartupViewModel built on a UserSyncHelper whose
 * collaborators are dynamic proxies. The next started activity is then read from the application's
 * shadow.
 */
package no.calvadex.app.feature.startup.deeplink

import android.app.Application
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.user.UserSyncHelper
import java.lang.reflect.Proxy
import kotlinx.coroutines.GlobalScope
import no.calvadex.app.common.android.getModule as androidModule
import no.calvadex.app.feature.notification.FirebaseTokenProvider
import no.calvadex.app.feature.startup.StartupActivity
import no.calvadex.app.notifications.UpdateDeviceInfoTask
import no.calvadex.core.analytics.analyticsModule
import no.calvadex.lib.data.authentication.AuthenticationRepository
import no.renbeto.android.crypto.FakeAndroidKeyStore
import no.renbeto.android.crypto.PushDecrypter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import app.modules.module as applicationScopeModule

@RunWith(RobolectricTestRunner::class)
class DeepLinkActivityTest {
    @After
    fun tearDown() = stopKoin()

    /** An interface whose calls all answer [answer] (the user data and device modules are not in the build yet). */
    private inline fun <reified T> answering(answer: Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> answer } as T

    @Test
    fun theLauncherSendsANewUserToStartupWithTheLinkItCarries() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        FakeAndroidKeyStore.install()
        // The helper gets an AuthenticationRepository whose calls all answer false, and proxies
        // answering null for its other interface collaborators.
        val helper = UserSyncHelper(answering<AuthenticationRepository>(false), app, answering(null), UpdateDeviceInfoTask(answering(null), FirebaseTokenProvider(), PushDecrypter(app), answering(null), GlobalScope))
        startKoin {
            androidContext(app)
            modules(applicationScopeModule, androidModule(), analyticsModule, module { viewModel { StartupViewModel(helper) } })
        }
        // The launcher intent comes from the app's manifest, with a URI set as its data.
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.setData(Uri.parse("https://example.test/open"))

        // Confirms that the manifest routes the launcher intent to DeepLinkActivity.
        assertEquals(DeepLinkActivity::class.java.name, launcher.component!!.className)
        Robolectric.buildActivity(DeepLinkActivity::class.java, launcher).setup()

        // Read without pumping the looper, so the forward must have happened by the time setup()
        // returns.
        val next = shadowOf(app).nextStartedActivity
        assertEquals(StartupActivity::class.java.name, next.component!!.className)
        // The URI travels as a Parcelable extra under DATA_URI_RECEIVED and must equal the
        // launcher intent's data.
        assertEquals(launcher.data, next.getParcelableExtra(DeepLinkActivity.DATA_URI_RECEIVED, Uri::class.java))
    }
}
