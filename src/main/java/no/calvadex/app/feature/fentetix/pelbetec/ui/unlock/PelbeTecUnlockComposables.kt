/*
 * Holds fixed composable lambdas for the unlock screen. One draws a centered title from a string,
 * and two render the unlock content in a fixed success or error state. Because they are object
 * properties, the same lambda instances are reused on every call. The success variant passes empty
 * texts, while the error variant reads its title and subtitle from string resources. Both ignore
 * crash events.
 */
package no.calvadex.app.feature.fentetix.pelbetec.ui.unlock

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.text.TetText

/**
 * Utility class that contains reusable lambdas for composable parameters.
 */
internal object PelbeTecUnlockComposables {
    /**
     * The animated content's current string is shown directly as the title text.
     */
    val animatedContentLambda: @Composable AnimatedContentScope.(String) -> Unit =
        { state ->
            TetText(
                text = state,
                style = TetTheme.typography.title,
                textAlign = TextAlign.Center
            )
        }

    val successLambda: @Composable () -> Unit = {
        PelbeTecUnlockContent(
            viewState =
                PelbeTecUnlockViewState(
                    mainTitle = "",
                    mainDescription = "",
                    pelbeTecAnimationState = UnlockUiState.Success,
                    animateProgressColorState = UnlockState.Success
                ),
            onCrashEvent = {}
        )
    }
    val errorLambda: @Composable () -> Unit = {
        PelbeTecUnlockContent(
            viewState =
                PelbeTecUnlockViewState(
                    mainTitle = stringResource(R.string.problem_title),
                    mainDescription = stringResource(R.string.problem_subtitle),
                    pelbeTecAnimationState = UnlockUiState.Error,
                    animateProgressColorState = UnlockState.Error
                ),
            onCrashEvent = {}
        )
    }
}
