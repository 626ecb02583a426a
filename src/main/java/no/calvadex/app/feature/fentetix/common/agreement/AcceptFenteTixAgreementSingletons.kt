/*
 * Shows the agreement screen with fixed content. A private composable fills
 * AcceptFenteTixAgreementViewState with a literal title, resource strings formatted with fixed
 * arguments, the default button loading state and empty handlers. screenLambda exposes that
 * composable as a value.
 */
package no.calvadex.app.feature.fentetix.common.agreement

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import no.calvadex.app.AppResources
import no.renbeto.ds.view.buttons.LoadingState

// Agreement screen filled with fixed sample content for Voi.
object AcceptFenteTixAgreementSingletons {
    @Composable
    private fun AcceptAgreementScreen() {
        AcceptFenteTixAgreementContent(
            viewState =
                AcceptFenteTixAgreementViewState(
                    title = "Avtalevilk\u00e5r for Voi",
                    agreementDescription =
                        stringResource(
                            id = AppResources.StringIds.bottom_link_glue_with_link,
                            "18",
                            "Voi",
                        ),
                    agreementTextWithLink =
                        stringResource(
                            id = AppResources.StringIds.sender_of_messages,
                            "Voi",
                        ),
                    agreementLinkUrl = stringResource(id = AppResources.StringIds.check_label),
                    agreementLinkText = stringResource(id = AppResources.StringIds.skip),
                    progressButtonState = LoadingState.Default,
                    onAcceptAgreementClicked = ::onFirstAction,
                    onNavigateBack = ::onSecondAction,
                ),
        )
    }

    /**
     * Both handlers are empty, so tapping accept or navigating back does nothing on this screen.
     */
    private fun onFirstAction() { }
    private fun onSecondAction() { }

    /**
     * Holding the screen in a lambda lets callers store and invoke it without access to the
     * private composable.
     */
    val screenLambda: @Composable () -> Unit = {
        AcceptAgreementScreen()
    }
}
