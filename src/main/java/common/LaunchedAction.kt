package common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

/**
 * Runs [action] once, when it enters the composition (written from its caller, the parking-photo activity's
 * tutorial destination).
 */
@Composable
fun LaunchedAction(action: () -> Unit) {
    LaunchedEffect(Unit) { action() }
}
