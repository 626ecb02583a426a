package no.calvadex.app.component.composable

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow

/** Calls [onChange] with each new value that [read] gives from snapshot state, while in the composition. */
@Composable
fun <T> SnapshotFlowEffect(read: () -> T, onChange: suspend (T) -> Unit) {
    val currentRead by rememberUpdatedState(read)
    val currentOnChange by rememberUpdatedState(onChange)
    LaunchedEffect(Unit) {
        snapshotFlow { currentRead() }.collect { currentOnChange(it) }
    }
}
