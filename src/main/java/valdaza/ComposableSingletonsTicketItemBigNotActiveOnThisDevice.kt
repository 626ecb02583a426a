/*
 * Holds one composable lambda that renders NotActiveOnThisDevice with fixed Norwegian sample text,
 * an empty extra-info list, a null price and click handlers that do nothing.
 */
package valdaza

import androidx.compose.runtime.Composable
import no.calvadex.app.feature.tickettab.common.TicketExtraInfoField

internal object ComposableSingletonsTicketItemBigNotActiveOnThisDevice {
    /**
     * Both callbacks are empty lambdas that are given second names before the call, so the
     * activate-on-device and more-options actions have no effect here.
     */
    val content: @Composable () -> Unit = { ->
        val extraInfoFields = emptyList<TicketExtraInfoField>()
        val onActiveOnDeviceClicked: () -> Unit = {}
        val onMoreOptionClicked: () -> Unit = {}
        val onActiveOnDevice = onActiveOnDeviceClicked
        val onMoreOptionClick = onMoreOptionClicked
        NotActiveOnThisDevice(
            title = "59 minutter igjen",
            header = "Sone 1",
            typeOfZone = "30-dagersbillett",
            travellers = "1 voksen, 2 barn",
            extraInfoFields = extraInfoFields,
            price = null,
            isActive = true,
            onActiveOnDevice = onActiveOnDevice,
            onMoreOptionClick = onMoreOptionClick,
        )
    }
}
