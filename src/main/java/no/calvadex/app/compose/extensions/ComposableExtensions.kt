/*
 * Composable helpers for collecting a SharedFlow inside the composition and for formatting plural
 * string resources through the current Context.
 */
package no.calvadex.app.compose.extensions

import androidx.annotation.PluralsRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow

/**
 * Collect a [SharedFlow] and perform actions based on emissions.
 */
@Composable
fun <T> LaunchSharedFlowEffect(sharedFlow: SharedFlow<T>, observer: suspend CoroutineScope.(T) -> Unit) {
    // Keyed on Unit, so collection starts once on entering composition, is cancelled when the
    // caller leaves, and never restarts for new arguments.
    LaunchedEffect(Unit) { sharedFlow.collect { observer(it) } }
}

@Composable
fun pluralResource(
    @PluralsRes id: Int,
    quantity: Int,
    vararg formatArgs: Any,
): String {
    val context = LocalContext.current
    return context.resources.getQuantityString(id, quantity, *formatArgs)
}
