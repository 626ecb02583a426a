package no.calvadex.app.feature.profile.tickethistory.receipt.ticket

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import kotlinx.coroutines.flow.Flow
import no.calvadex.app.feature.authentication.confirmemail.argConfirmEmailSucceeded

/**
 * Hands over whether the e-mail was verified, as the confirm-email screen left it on the entry below
 * it (under [argConfirmEmailSucceeded]), when that entry is shown again; the result is taken out, so
 * it is handled once.
 */
@Composable
fun ObserveVerificationResult(
    backStackEntries: Flow<NavBackStackEntry>,
    onResult: (Boolean) -> Unit,
) {
    LaunchedEffect(backStackEntries) {
        backStackEntries.collect { entry ->
            entry.savedStateHandle.remove<Boolean>(argConfirmEmailSucceeded)?.let(onResult)
        }
    }
}
