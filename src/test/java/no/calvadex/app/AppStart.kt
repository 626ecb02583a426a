package no.calvadex.app

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import appbackend.AppBackendStandIn
import com.google.firebase.provider.FirebaseInitProvider
import flagservice.FlagServiceStandIn
import java.io.File
import no.calvadex.reise.ReiseHost
import no.renbeto.android.crypto.FakeAndroidKeyStore
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/**
 * The current app's start command (README): MainApplication, then the manifest's launcher activity and each
 * activity it starts, as Android would; prints what the last screen shows (views and Compose semantics) and saves
 * a screenshot (-Dapp.screenshot=FILE, default build/app-start.png). The feature flags named in -Dapp.flags are on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
// the app is made when the test first asks for it, once the test has given it the device's key store
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        // the app's backend, on this machine where graphql_base_url points
        val backend = AppBackendStandIn().start()
        // the feature-flag service, where unleash_proxy_url points, with the toggles a run turns on (-Dapp.flags=A,B)
        val flags = FlagServiceStandIn().start()
        System.getProperty("app.flags", "").split(',').filter { it.isNotBlank() }.forEach { flags.toggles += FlagServiceStandIn.Toggle(it.trim()) }
        // the device's key store, which Robolectric does not have
        FakeAndroidKeyStore.install()
        // frames come only as the clock moves on, so a looping animation (the onboarding's) lets the looper go idle
        ShadowChoreographer.setPaused(true)
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        // Android creates the manifest's content providers at process start; Robolectric leaves that to the host
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        lateinit var activity: Activity
        while (intent != null) {
            println("Starting " + intent.component!!.className)
            activity = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            intent = shadowOf(app).nextStartedActivity
        }
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        println(ReiseHost.viewTree(root))
        println(semantics(root))
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File(System.getProperty("app.screenshot", "build/app-start.png"))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: " + file.absolutePath)
        backend.stop()
        flags.stop()
    }

    private fun semantics(view: View, out: StringBuilder = StringBuilder()): String {
        if (view is ViewRootForTest) node(view.semanticsOwner.unmergedRootSemanticsNode, 0, out)
        if (view is ViewGroup) for (i in 0 until view.childCount) semantics(view.getChildAt(i), out)
        return out.toString()
    }

    private fun node(node: SemanticsNode, depth: Int, out: StringBuilder) {
        val shown = listOfNotNull(
            node.config.getOrNull(SemanticsProperties.Text)?.joinToString(),
            node.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(),
        )
        if (shown.isNotEmpty()) out.append("  ".repeat(depth)).append(shown.joinToString(" | ")).append('\n')
        node.children.forEach { node(it, depth + 1, out) }
    }
}
