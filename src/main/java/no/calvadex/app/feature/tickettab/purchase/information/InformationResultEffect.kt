package no.calvadex.app.feature.tickettab.purchase.information

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import kotlinx.coroutines.flow.Flow

/**
 * Calls [onBuyWithoutProfile] when the anonymous-purchase warning, on closing, left its answer on the
 * entry below it (as "TICKET_PURCHASE_BUY_WITHOUT_PROFILE"); the answer is taken out, so it is handled once.
 */
@Composable
fun InformationResultEffect(
    backStackEntries: Flow<NavBackStackEntry>,
    onBuyWithoutProfile: () -> Unit,
) {
    LaunchedEffect(backStackEntries) {
        backStackEntries.collect { entry ->
            if (entry.savedStateHandle.remove<Boolean>("TICKET_PURCHASE_BUY_WITHOUT_PROFILE") == true) onBuyWithoutProfile()
        }
    }
}
