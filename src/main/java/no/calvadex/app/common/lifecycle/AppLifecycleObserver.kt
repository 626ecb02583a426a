/*
 * Turns the lifecycle owner's start and stop events into Foreground and Background events on the
 * injected emitter, and logs each change. It reacts only after it is registered as an observer on
 * a LifecycleOwner.
 */
package no.calvadex.app.common.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import appstate.AppLifecycleEvent
import core.EventEmitter
import logging.AppLog

class AppLifecycleObserver (private val appLifecycleEvents: EventEmitter<AppLifecycleEvent>) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                AppLog.instance.info("App going foreground")
                appLifecycleEvents.emit(AppLifecycleEvent.Foreground)
            }
            Lifecycle.Event.ON_STOP -> {
                AppLog.instance.info("App going background")
                appLifecycleEvents.emit(AppLifecycleEvent.Background)
            }
            else -> {}
        }
    }
}
