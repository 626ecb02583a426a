/*
 * Boots the full MainApplication, created lazily, with a fake Android keystore and no WorkManager
 * delegate, and opens HomeScreenActivity. From the composition under the "Travel tab" node it
 * reads the LocalRootNavigator that home provides and navigates to the AgeVerification
 * destination. It then polls the merged semantics texts for up to 10 s until the start button
 * label appears. Finally it asserts the button and an agreement description mentioning 18.
 * tearDown destroys the activity, drains the looper, stops global Koin and the backend, and clears
 * the WorkManager delegate again so the next test starts without one.
 */
package no.calvadex.app.feature.fentetix.common.agreement

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import appbackend.AppBackendStandIn
import no.calvadex.app.MainApplication
import no.calvadex.app.R
import no.calvadex.app.feature.home.HomeScreenActivity
import no.calvadex.app.feature.home.LocalRootNavigator
import no.calvadex.lib.data.evehicle.model.Vendor
import no.calvadex.lib.data.vehiclerental.model.RentalProductType
import no.renbeto.android.crypto.FakeAndroidKeyStore
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AcceptAgreementNavigationTest {
    private val backend = AppBackendStandIn().start()
    /**
     * Nullable so tearDown can skip the activity if the test failed before building it.
     */
    private var controller: ActivityController<HomeScreenActivity>? = null

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        stopKoin()
        backend.stop()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun theAgeCheckRouteTheEScooterSheetOpensShowsTheStartScreenOnHomesRootNavigator() {
        // Runs before the application exists: with LazyApplication ON, MainApplication is only
        // created at the getApplicationContext call below.
        FakeAndroidKeyStore.install()
        WorkManagerImpl.setDelegate(null)
        // Called for its side effect of creating the lazy application.
        ApplicationProvider.getApplicationContext<MainApplication>()
        controller = Robolectric.buildActivity(HomeScreenActivity::class.java).setup()
        val home = controller!!.get()
        shadowOf(Looper.getMainLooper()).idle()
        // the root navigator home provides to its sheets, read where the travel tab's bar item is composed
        val tab = nodes(home.window.decorView).first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Travel tab" }
        // getCompositionLocalMap is looked up by name at runtime; if it is renamed or removed,
        // getMethod throws NoSuchMethodException.
        val locals = tab.layoutInfo.javaClass.getMethod("getCompositionLocalMap").invoke(tab.layoutInfo) as CompositionLocalMap

        // as the e-scooter sheet opens it on MainAction.AgeVerificationRequired
        locals[LocalRootNavigator].navigate(
            AcceptAgreementDirections.AgeVerification("agreement-1", Vendor.Voi, RentalProductType.EScooter, true, 18, "store-age-1", null),
        )

        // Both expected strings come from the app's resources; the description is formatted with
        // 18 and "Voi".
        val button = home.getString(R.string.age_verification_start_button)
        val description = home.getString(R.string.agreementDescriptionFormat, 18, "Voi")
        val until = System.currentTimeMillis() + 10_000
        // Polls every 20 ms, draining the looper, for at most 10 s, until the button text shows
        // up.
        while (!(button in texts(home.window.decorView)) && System.currentTimeMillis() < until) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The full list of texts is the failure message, so a miss shows what was on screen.
        assertTrue(texts(home.window.decorView).toString(), button in texts(home.window.decorView))
        // Only the part of the description before " 18" must start some text, and "18" must appear
        // in that same text.
        assertTrue(texts(home.window.decorView).toString(), texts(home.window.decorView).any { it.startsWith(description.substringBefore(" 18")) && "18" in it })
    }

    /**
     * Joins a node's Text entries with ", " and skips nodes without Text.
     */
    private fun texts(view: View): List<String> = nodes(view).mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }

    /**
     * Lays out each Compose root first so the tree reflects the latest composition. It reads the
     * merged tree, so text from merged children is carried by the merging node.
     */
    private fun nodes(view: View, out: MutableList<SemanticsNode> = mutableListOf()): List<SemanticsNode> {
        fun visit(node: SemanticsNode) {
            out += node
            node.children.forEach(::visit)
        }
        if (view is ViewRootForTest) visit(view.also { it.measureAndLayoutForTest() }.semanticsOwner.rootSemanticsNode)
        if (view is ViewGroup) for (i in 0 until view.childCount) nodes(view.getChildAt(i), out)
        return out
    }
}
