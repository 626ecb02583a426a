/*
 * Holds one composable lambda that renders RenderPickupTicketItem with a sample pickup code,
 * pickup deadline text, zone and traveller strings, a null price and callbacks that do nothing.
 */
package valdaza

import androidx.compose.runtime.Composable
import no.calvadex.app.feature.tickettab.common.TicketExtraInfoField

internal object ComposableSingletonsTicketItemBigPickupTicket {
    /**
     * The two empty callbacks are given second names and then passed in, so the more-options and
     * activate-on-device actions do nothing.
     */
    val content: @Composable () -> Unit = { ->
        val extraInfoFields = emptyList<TicketExtraInfoField>()
        val onMoreOptionClicked: () -> Unit = {}
        val onActiveOnDeviceClicked: () -> Unit = {}
        val onMoreOptionClick = onMoreOptionClicked
        val onActiveOnDevice = onActiveOnDeviceClicked
        RenderPickupTicketItem(
            buyerInfo = "Du har en billett som kan deles",
            zones = "Sone 1",
            typeOfZone = "30-dagersbillett",
            travellers = "1 voksen",
            pickupCode = "34-6W-PY",
            pickupDate = "Billetten må hentes innen 31.02.2023, da refunderes billetten automatisk",
            extraInfoFields = extraInfoFields,
            price = null,
            onMoreOptionsClicked = onMoreOptionClick,
            onActiveOnDevice = onActiveOnDevice,
        )
    }
}
