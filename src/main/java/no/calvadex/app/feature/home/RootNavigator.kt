package no.calvadex.app.feature.home

import androidx.compose.runtime.compositionLocalOf
import androidx.navigation.NavController

/**
 * The navigator of the activity's root NavHost, for routes outside the tab graphs (RootRoute, the MFA set-up). Reading it
 * outside a provider fails during composition.
 */
val LocalRootNavigator = compositionLocalOf<NavController> {
    error("No RootNavigator available")
}
