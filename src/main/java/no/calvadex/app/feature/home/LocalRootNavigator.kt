package no.calvadex.app.feature.home

import androidx.compose.runtime.compositionLocalOf
import androidx.navigation.NavHostController

/**
 * The navigator of the app's root graph, for destinations outside the tab that shows the caller.
 * Reading it outside a provider fails during composition.
 */
val LocalRootNavigator = compositionLocalOf<NavHostController> {
    error("No RootNavigator available")
}
