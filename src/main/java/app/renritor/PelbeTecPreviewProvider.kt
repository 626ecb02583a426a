/*
 * Supplies sample station screen states for Compose previews. A preview that takes this provider
 * as its parameter source is rendered once per element of values, in sequence order. Both states
 * show the same header, station counts, payment and button, and differ only in messages. The first
 * uses MessagesViewState's default arguments, and the second sets a critical warning error
 * message. Every callback is an empty lambda, so clicks, permission results and animation ends do
 * nothing in a preview.
 */
package app.renritor

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import no.calvadex.app.AppResources
import no.calvadex.app.feature.fentetix.pelbetec.ui.main.PelbeTecStationViewState
import no.calvadex.app.feature.fentetix.pelbetec.ui.main.PelbeTecStationViewState.ActionButtonViewState
import no.calvadex.app.feature.fentetix.pelbetec.ui.main.PelbeTecStationViewState.HeaderViewState
import no.calvadex.app.feature.fentetix.pelbetec.ui.main.PelbeTecStationViewState.MessagesViewState
import no.calvadex.app.feature.fentetix.pelbetec.ui.main.PelbeTecStationViewState.PaymentMethodViewState
import no.calvadex.app.feature.fentetix.pelbetec.ui.main.PelbeTecStationViewState.StationViewState
import no.renbeto.ds.view.messages.MessageType
import ui.message.MessageState

/**
 * Has no constructor parameters or stored state, so the preview tooling can create it directly.
 * Everything it offers comes from the values getter.
 */
class PelbeTecPreviewProvider :
    PreviewParameterProvider<PelbeTecStationViewState> {
    /**
     * The custom getter builds a fresh sequence and fresh state objects on every read, so callers
     * never share instances between reads. Element 0 has no message and element 1 has the warning.
     * Reordering them changes which preview index shows the warning. Each state shows 35 available
     * bikes, 1 free dock, an enabled "Start trip" button, no go-to-active-rental button and
     * isLoading false. The two-argument onLocationPermission lambda ignores both of its arguments.
     */
    override val values: Sequence<PelbeTecStationViewState>
        get() =
            sequenceOf(
                PelbeTecStationViewState(
                    header =
                        HeaderViewState(
                            vendorIconRes = AppResources.Drawables.city_bike_header_icon,
                            title = "Oslo bysykkel",
                            address = "University road",
                        ),
                    messages = MessagesViewState(),
                    station =
                        StationViewState(
                            availableCityBikes = 35,
                            availableDocks = 1,
                        ),
                    payment = PaymentMethodViewState(),
                    actionButton =
                        ActionButtonViewState(
                            primaryButtonText = "Start trip",
                            isEnabled = true,
                            showGoToActiveRentalButton = false,
                        ),
                    isLoading = false,
                    onPrimaryButtonClick = { },
                    onClose = { },
                    onPriceTileClick = { },
                    onPrimaryButtonAnimationFinish = { },
                    onChatSupportButtonClick = { },
                    onPaymentMethodButtonClick = { },
                    onShowError = { },
                    onRentalStart = { },
                    onGoToActiveRental = { },
                    onLoginSuccess = { },
                    onLocationPermission = { _, _ -> },
                ),
                PelbeTecStationViewState(
                    header =
                        HeaderViewState(
                            vendorIconRes = AppResources.Drawables.city_bike_header_icon,
                            title = "Oslo bysykkel",
                            address = "University road",
                        ),
                    messages =
                        MessagesViewState(
                            errorMessage = MessageState("Test message", MessageType.WARNING_CRITICAL),
                        ),
                    station =
                        StationViewState(
                            availableCityBikes = 35,
                            availableDocks = 1,
                        ),
                    payment = PaymentMethodViewState(),
                    actionButton =
                        ActionButtonViewState(
                            primaryButtonText = "Start trip",
                            isEnabled = true,
                            showGoToActiveRentalButton = false,
                        ),
                    isLoading = false,
                    onPrimaryButtonClick = { },
                    onClose = { },
                    onPriceTileClick = { },
                    onPrimaryButtonAnimationFinish = { },
                    onChatSupportButtonClick = { },
                    onPaymentMethodButtonClick = { },
                    onShowError = { },
                    onRentalStart = { },
                    onGoToActiveRental = { },
                    onLoginSuccess = { },
                    onLocationPermission = { _, _ -> },
                ),
            )
}
