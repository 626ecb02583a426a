package no.calvadex.app.component.composable

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow

/**
 * Like a LaunchedEffect, but uses snapshotFlow under the hood
 * so that it only re-executes when the specific state read within
 * the given calculation is changed.
 *
 * @param T the type of the value to be collected.
 * @param calculation a lambda block to be executed when the state is changed.
 * @param collector the suspend function to get notified about new values.
 * @param key (Optional) Key to control when the effect is re-launched.
 */
@Composable
fun <T> LaunchedEffectWithStateCollection(
    calculation: () -> T,
    collector: suspend (T) -> Unit,
    key: Any? = Unit,
) {
    // Unkeyed remember keeps the first calculation, and later lambdas are ignored. snapshotFlow
    // emits only values that differ from the previous one.
    val flow = remember {
        snapshotFlow { derivedStateOf(calculation).value }
    }
    // A new key cancels and restarts collection. With the default Unit, it runs once per
    // composition entry.
    LaunchedEffect(key) {
        flow.collect(collector)
    }
}
