package no.calvadex.app.feature.travel.drt.agreement

import no.calvadex.app.component.composable.AnimatedStateButton2State
import no.renbeto.ds.view.buttons.LoadingState

/**
 * The agreement screen's preview states: age confirmed with no error, and not confirmed with the
 * age error shown; the accept button idle or loading. Every callback does nothing.
 */
internal object DemandResponsiveTransportAgreementPreviewProvider {
    val defaultViewState =
        DemandResponsiveTransportAgreementViewState(
            ageConfirmationState =
                DemandResponsiveTransportAgreementViewState.AgeConfirmationState(
                    ageConfirmed = true,
                    onClick = {},
                ),
        )

    val defaultErrorViewState =
        DemandResponsiveTransportAgreementViewState(
            ageConfirmationState =
                DemandResponsiveTransportAgreementViewState.AgeConfirmationState(
                    ageConfirmed = false,
                    errorMessage = "You must verify your age to proceed",
                    onClick = {},
                ),
        )

    val defaultLoadingState = AnimatedStateButton2State(LoadingState.Default)

    val loadingLoadingState = AnimatedStateButton2State(LoadingState.Loading)
}
