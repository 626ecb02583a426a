/*
 * Holds two fixed composable lambdas for the age verification start screen that need no view
 * model. textLambda shows the intro text, padded vertically by a dimension resource.
 * checkboxLambda keeps its own remembered checkbox state and builds a
 * StartAgeVerificationViewState from string resources, then hands it to
 * StartAgeVerificationContent. Only the checkbox callback changes anything, so the checkbox
 * toggles while the verify, back and start actions do nothing.
 */
package no.calvadex.app.feature.fentetix.common.ageverification.start

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.LoadingState
import no.renbeto.ds.view.checkbox.CheckboxState
import no.renbeto.ds.view.text.TetText

object StartAgeVerificationSingletons {

    val textLambda: @Composable () -> Unit = {
        TetText(
            stringResource(R.string.age_verification_start_text),
            Modifier.padding(vertical = dimensionResource(R.dimen.age_verification_text_vertical_padding)),
            style = TetTheme.typography.body,
        )
    }

    /**
     * The remembered state survives recomposition but starts again at UNCHECKED when this lambda
     * leaves and re-enters composition. The view state is rebuilt on each recomposition with the
     * current value.
     */
    val checkboxLambda: @Composable () -> Unit = {
        var checkboxState by remember { mutableStateOf(CheckboxState.UNCHECKED) }
        val title = stringResource(R.string.age_verification_agreement_title, "Voi")
        val description = stringResource(R.string.age_verification_agreement_description, "18", "Voi")
        val textWithLink = stringResource(R.string.age_verification_agreement_text_with_link, "Voi")
        val linkUrl = stringResource(R.string.age_verification_agreement_link_url)
        val linkText = stringResource(R.string.age_verification_agreement_link_text)
        StartAgeVerificationContent(
            state = StartAgeVerificationViewState(
                title,
                description,
                textWithLink,
                linkUrl,
                linkText,
                hasOptedOutOfStoreAgeAgreement = true,
                checkboxState = checkboxState,
                onCheckedChanged = { it: CheckboxState ->
                    // Toggles the reported state; any other state becomes checked
                    val newValue = when (it) {
                        // A reported CHECKED stores UNCHECKED, and the next recomposition passes
                        // UNCHECKED back into the view state.
                        CheckboxState.CHECKED -> CheckboxState.UNCHECKED
                        CheckboxState.UNCHECKED -> CheckboxState.CHECKED
                        else -> CheckboxState.CHECKED
                    }
                    checkboxState = newValue
                },
                onVerifyButtonClicked = { ignoreClick() },
                onNavigateBack = { ignoreClick() },
                progressButtonState = LoadingState.Default,
            ),
            onStartVerification = { ignoreClick() },
        )
    }

    /**
     * A shared no-op, so every button callback has a body with no side effects.
     */
    private fun ignoreClick() {}
}
