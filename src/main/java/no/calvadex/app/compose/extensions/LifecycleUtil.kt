/*
 * Exposes a LifecycleOwner's latest lifecycle event as Compose state, so a composable recomposes
 * whenever the owner moves between states.
 */
package no.calvadex.app.compose.extensions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner

@Composable
fun rememberLifecycleEvent(lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current): Lifecycle.Event {
    // Holds ON_ANY until the first event arrives.
    var state by remember { mutableStateOf(Lifecycle.Event.ON_ANY) }

    // Keyed on the owner: a new owner disposes the old observer before a fresh one is registered,
    // so only one observer stays attached.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event -> state = event }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    return state
}
