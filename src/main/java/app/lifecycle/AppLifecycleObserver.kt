/*
 * Turns Android lifecycle callbacks into app-level foreground and background events. Each event is
 * logged and then written to the injected value holder, which is the only state the class touches.
 */
package app.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import no.calvadex.app.common.architecture.ValueHolder
import timber.log.Timber

class AppLifecycleObserver(
    private val appLifecycleEvents: ValueHolder<AppLifecycleEvent>
) : LifecycleEventObserver {

    private fun emitBackgroundEvent() {
        Timber.i("App going background")
        appLifecycleEvents.setValue(AppLifecycleEvent.Background)
    }

    private fun emitForegroundEvent() {
        Timber.i("App going foreground")
        appLifecycleEvents.setValue(AppLifecycleEvent.Foreground)
    }

    /**
     * Only ON_START and ON_STOP produce events and every other lifecycle event is ignored, so one
     * start/stop cycle yields exactly one Foreground followed by one Background.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> emitForegroundEvent()
            Lifecycle.Event.ON_STOP -> emitBackgroundEvent()
            else -> Unit
        }
    }
}
