package no.calvadex.app.feature.authentication.loginanimation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Shared composable lambda for the startup animation content.
 */
object StartupAnimationSingletons {
    /**
     * Kept in an object so every caller reuses one lambda instance.
     */
    val startupAnimationContent: @Composable (
        modifier: Modifier,
    ) -> Unit = { modifier: Modifier ->
        LoginAnimationContent(modifier)
    }
}
