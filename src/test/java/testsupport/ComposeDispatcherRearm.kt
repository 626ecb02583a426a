package testsupport

import android.os.Looper
import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Compose runs recompositions, frames and effects on one dispatcher of the main thread (AndroidUiDispatcher.Main), which
 * posts itself to the main looper and the choreographer once and posts again only after that message has run.
 * Robolectric empties both between tests: when a test's background work (a stand-in's late answer) resumes a Compose
 * coroutine after the test's last idle, the dispatcher's message goes with the rest, and it waits for it ever after, so
 * no later test in the JVM recomposes. Before each test (a plugin named in META-INF/services) a dispatcher left waiting
 * so is posted again, and the work it holds runs.
 */
class ComposeDispatcherRearm : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        val main = AndroidUiDispatcher::class.java.getDeclaredField("Main\$delegate").apply { isAccessible = true }.get(null) as Lazy<*>
        if (!main.isInitialized()) return
        val dispatcher = (main.value as CoroutineContext)[ContinuationInterceptor] as AndroidUiDispatcher
        fun field(name: String) = AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }
        val scheduled = listOf(field("scheduledTrampolineDispatch"), field("scheduledFrameDispatch"))
        synchronized(field("lock").get(dispatcher)) {
            if (scheduled.none { it.getBoolean(dispatcher) }) return
            scheduled.forEach { it.setBoolean(dispatcher, false) }
            dispatcher.dispatch(EmptyCoroutineContext, Runnable {})
        }
        // the rest of the set-up may drop what is posted now: the held work runs at once
        shadowOf(Looper.getMainLooper()).idle()
    }
}
