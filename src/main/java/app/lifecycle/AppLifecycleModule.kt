/*
 * Koin module that registers one event channel under a string qualifier and an observer singleton
 * that writes lifecycle events into that channel.
 */
package app.lifecycle

import no.calvadex.app.common.architecture.SimpleEventChannel
import no.calvadex.app.common.architecture.ValueHolder
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

const val APP_LIFECYCLE_EVENTS = "app_lifecycle_events"

private val module = module {
    single<ValueHolder<AppLifecycleEvent>>(named(APP_LIFECYCLE_EVENTS)) {
        SimpleEventChannel<AppLifecycleEvent>()
    }
    // The observer resolves the channel by the same qualifier, so it shares the single channel
    // instance.
    single {
        AppLifecycleObserver(
            appLifecycleEvents = get(named(APP_LIFECYCLE_EVENTS))
        )
    }
}

fun getModule(): Module {
    return module
}
