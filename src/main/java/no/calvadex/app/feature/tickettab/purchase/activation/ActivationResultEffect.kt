package no.calvadex.app.feature.tickettab.purchase.activation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import kotlinx.coroutines.flow.Flow

/**
 * Hands over the activation time that the activation screen left on the entry below it (as
 * "ACTIVATION_RESULT") when that entry is shown again; the result is taken out, so it is handled once.
 */
@Composable
fun ActivationResultEffect(
    backStackEntries: Flow<NavBackStackEntry>,
    onResult: (ActivationResult) -> Unit,
) {
    LaunchedEffect(backStackEntries) {
        backStackEntries.collect { entry ->
            entry.savedStateHandle.remove<ActivationResult>("ACTIVATION_RESULT")?.let(onResult)
        }
    }
}
