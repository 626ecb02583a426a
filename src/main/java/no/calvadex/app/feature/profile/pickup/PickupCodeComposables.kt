/*
 * Supplies preview UI for the pickup-code screen: a full-width title built from the pickup-code
 * string and title typography, and PickupCodeContent on the primary background with fixed sample
 * values. Both private composables can be reached only through the titleLambda and contentLambda
 * values at the end.
 */
package no.calvadex.app.feature.profile.pickup

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import no.calvadex.app.AppResources
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.LoadingState
import no.renbeto.ds.view.text.TetText
import resources.stringResource

object PickupCodeComposables {
    @Composable
    private fun pickupCodePreview() {
        Column(
            modifier = Modifier.background(TetTheme.colors.background.primary),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The sample code, default loading state and both error strings are fixed, and every
            // callback points at a no-op handler, so typing or tapping changes nothing.
            PickupCodeContent(
                onCodeEntered = ::onCodeChanged,
                onClickGetPickupCode = ::onFirstAction,
                onClickEnterPickupCode = ::onSecondAction,
                code = "AB-CD-EFG",
                loadingState = LoadingState.Default,
                errorMessage = "Some error",
                serverErrorMessage = "This is a new error message",
                onClickLogin = ::onThirdAction,
            )
        }
    }

    @Composable
    private fun titlePreview() {
        TetText(
            text = stringResource(AppResources.StringIds.pickupCodeTitle),
            modifier = Modifier.fillMaxWidth(),
            style = TetTheme.typography.title,
        )
    }

    private fun onCodeChanged(it: String) {
        // no-op
    }

    private fun onFirstAction() {
        // no-op
    }

    private fun onSecondAction() {
        // no-op
    }

    private fun onThirdAction() {
        // no-op
    }

    /**
     * Wrapping the private composables as lambdas lets code outside this object embed them without
     * calling them directly.
     */
    val titleLambda = @Composable {
        titlePreview()
    }

    val contentLambda = @Composable {
        pickupCodePreview()
    }
}
