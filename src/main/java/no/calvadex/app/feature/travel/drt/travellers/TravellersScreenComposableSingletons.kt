/*
 * Holds four composable lambdas as properties of a singleton object, so every access returns the
 * same instance. Three of them render showTravellersContent with fixed states and actions that do
 * nothing. The fourth renders a column of price labels at powers of ten, and each label appears in
 * an enabled and then a disabled skeleton view. The fixed states are the preview state, a default
 * state with travellers loading, and the preview state changed to show a max-additions message,
 * price loading and a travellers input error.
 */
package no.calvadex.app.feature.travel.drt.travellers

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import kotlin.math.pow
import no.calvadex.app.AppResources
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.text.TetText

internal object TravellersScreenComposableSingletons {
    internal val scaleLabelsLambda: @Composable () -> Unit =
        {
            ScaleLabelsContent()
        }

    internal val wheelchairLambda: @Composable () -> Unit =
        {
            WheelchairContent()
        }

    internal val sheetLambda: @Composable () -> Unit =
        {
            SheetContent()
        }

    internal val bottomSheetLambda: @Composable () -> Unit =
        {
            BottomSheetContent()
        }

    @Composable
    private fun SheetContent() {
        showTravellersContent(
            state = previewState(),
            action = ::noopSheetAction,
        )
    }

    /**
     * These no-op functions are passed as function references to showTravellersContent's action
     * parameter.
     */
    private fun noopSheetAction() = Unit

    @Composable
    private fun ScaleLabelsContent() {
        Column {
            // Price labels for 1 up to 10000, each shown enabled and then disabled
            (0..4).forEach { amount ->
                val priceText = "${10.0.pow(amount.toDouble())},-"

                skeletonViewWithContent(enabled = true, content = { ScaleText(priceText) })
                skeletonViewWithContent(enabled = false, content = { ScaleTextSecondary(priceText) })
            }
        }
    }

    @Composable
    private fun ScaleText(text: String) {
        TetText(
            text = text,
            style = TetTheme.typography.label(),
        )
    }

    @Composable
    private fun ScaleTextSecondary(text: String) {
        TetText(
            text = text,
            style = TetTheme.typography.label(),
        )
    }

    @Composable
    private fun BottomSheetContent() {
        // This state is built from the default TravellersState and AdditionsState, not from
        // previewState. It sets isLoadingTravellers to true and isLoadingPrice to false.
        showTravellersContent(
            state =
                DemandResponsiveTransportTravellersViewState(
                    travellersState = DemandResponsiveTransportTravellersViewState.TravellersState(),
                    additionsState = DemandResponsiveTransportTravellersViewState.AdditionsState(),
                    isLoadingPrice = false,
                    isLoadingTravellers = true,
                ),
            action = ::noopBottomSheetAction,
        )
    }

    private fun noopBottomSheetAction() = Unit

    @Composable
    private fun WheelchairContent() {
        showTravellersContent(
            state =
                previewState().copy(
                    additionsState =
                        previewState().additionsState.copy(
                            maxAdditionsReachedInfoMessage = "1 wheelchair and 2 service dogs",
                        ),
                    isLoadingPrice = true,
                    inputError =
                        DemandResponsiveTransportTravellersViewState.TravellersInputError.ErrorWithTravellers(
                            errorMessageRes = AppResources.StringIds.travellersErrorMessage,
                        ),
                ),
            action = ::noopWheelchairAction,
        )
    }

    private fun noopWheelchairAction() = Unit
}
