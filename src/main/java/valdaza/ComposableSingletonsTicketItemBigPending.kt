/*
 * Holds one composable lambda that renders RenderPendingTicketItem with fixed sample text, no
 * booking, the default LoadingState and callbacks that do nothing.
 */
package valdaza

import androidx.compose.runtime.Composable
import no.calvadex.app.feature.tickettab.common.TicketExtraInfoField
import no.renbeto.ds.view.buttons.LoadingState

internal object ComposableSingletonsTicketItemBigPending {
    /**
     * booking is null while bookingState stays LoadingState.Default, and extraInfoFields is empty,
     * so no extra info rows are passed in; isActive is true.
     */
    val content: @Composable () -> Unit = { ->
        val extraInfoFields = emptyList<TicketExtraInfoField>()
        val onActiveOnDeviceClicked: () -> Unit = {}
        val onOrderInfoClicked: () -> Unit = {}
        RenderPendingTicketItem(
            subtitle = "Starter om 1 time og 45 minutter",
            typeOfZone = "30-dagersbillett",
            zones = "Sone 1",
            travellers = "1 voksen",
            price = "25 % rabatt",
            extraInfoFields = extraInfoFields,
            booking = null,
            bookingState = LoadingState.Default,
            isActive = true,
            onActiveOnDeviceClicked = onActiveOnDeviceClicked,
            onOrderInfoClicked = onOrderInfoClicked,
        )
    }
}
