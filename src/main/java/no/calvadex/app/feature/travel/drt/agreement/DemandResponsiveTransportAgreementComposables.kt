/*
 * Holds composable lambdas that render the DRT agreement screen with fixed, hand-built view states
 * and callbacks that do nothing. One variant shows the age box already confirmed; the other shows
 * it unconfirmed with an error message. Each lambda calls a private composable, which builds a
 * DemandResponsiveTransportAgreementViewState and passes it to ShowAgreementContent along with a
 * button state at LoadingState.Default.
 */
package no.calvadex.app.feature.travel.drt.agreement

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import no.calvadex.app.R
import no.calvadex.app.component.composable.AnimatedStateButton2State
import no.calvadex.app.component.composable.ButtonText
import no.renbeto.ds.view.buttons.LoadingState

@Suppress("unused")
object DemandResponsiveTransportAgreementComposables {
    /**
     * The lambda is typed with a ColumnScope receiver because animatedButtonContent is a
     * ColumnScope extension and can only be called where such a scope is in hand.
     */
    val animatedButtonLambda: @Composable ColumnScope.() -> Unit = { animatedButtonContent() }

    val agreementScreenLambda: @Composable () -> Unit = { agreementScreenContent() }

    val ageWarningLambda: @Composable () -> Unit = { ageWarningContent() }

    @Composable
    private fun ColumnScope.animatedButtonContent() {
        ButtonText(
            text = stringResource(R.string.drt_book_trip_button_label),
        )
    }

    @Composable
    private fun agreementScreenContent() {
        // This state differs from the one in ageWarningContent only in ageConfirmed being true,
        // having no errorMessage and using its own callbacks.
        val viewState =
            DemandResponsiveTransportAgreementViewState(
                ageConfirmationState =
                    DemandResponsiveTransportAgreementViewState.AgeConfirmationState(
                        ageConfirmed = true,
                        onClick = ::onConsentChecked,
                    ),
            )
        ShowAgreementContent(
            viewState = viewState,
            onConfirm = ::onConfirmClicked,
            onCancel = ::onCancelClicked,
            onLink = ::onLinkClicked,
            animatedButtonState = AnimatedStateButton2State(LoadingState.Default),
        )
    }

    @Composable
    private fun ageWarningContent() {
        // ageConfirmed false together with an errorMessage gives the unverified-age variant; the
        // message is a literal rather than a string resource like the button label.
        val viewState =
            DemandResponsiveTransportAgreementViewState(
                ageConfirmationState =
                    DemandResponsiveTransportAgreementViewState.AgeConfirmationState(
                        ageConfirmed = false,
                        errorMessage = "You must verify your age to proceed",
                        onClick = ::onAgeCheckChanged,
                    ),
            )
        ShowAgreementContent(
            viewState = viewState,
            onConfirm = ::onAgeConfirmClicked,
            onCancel = ::onAgeDeclineClicked,
            onLink = ::onAgeLinkClicked,
            animatedButtonState = AnimatedStateButton2State(LoadingState.Default),
        )
    }

    // No-op callbacks for the sample agreement content
    private fun onConsentChecked(
        @Suppress("unused") checked: Boolean,
    ) {}

    private fun onConfirmClicked() {}

    private fun onCancelClicked() {}

    private fun onLinkClicked() {}

    private fun onAgeCheckChanged(
        @Suppress("unused") checked: Boolean,
    ) {}

    private fun onAgeConfirmClicked() {}

    private fun onAgeDeclineClicked() {}

    private fun onAgeLinkClicked() {}
}
