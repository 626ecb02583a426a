/*
 * Holds the immutable state for an active trip screen: display text, click callbacks, an optional
 * dialog, grouped messages and a price rule that moves from loading to error or loaded figures.
 * The progress colour is computed from the bar percentage on each read rather than stored, so a
 * copy with a new percentage gets a matching colour.
 */
package no.calvadex.app.feature.fentetix.pelbetec.ui.main.activetrip

import androidx.annotation.DrawableRes
import no.calvadex.app.feature.fentetix.composables.ProgressColor
import ui.message.MessageState
import no.renbeto.ds.view.dialogs.DialogContent

data class ActivePelbeTecTripViewState(
    @DrawableRes val vendorIconRes: Int,
    val title: String,
    val duration: String,
    val priceRule: PriceState = PriceState.Loading,
    val calculatedPrice: String? = null,
    val progressBarPercentage: Float = 1.0f,
    val message: String? = null,
    val onCloseClicked: () -> Unit,
    val onPriceClick: () -> Unit,
    val onHelpClick: () -> Unit,
    val dialogState: DialogContent? = null,
    val isLoading: Boolean,
    val messages: MessagesViewState = MessagesViewState()
) {
    // Colour of the progress bar, derived from the remaining share of the trip
    val progressColor: ProgressColor
        get() = when {
            // The 0.33 boundary itself counts as red; for example 0.2 gives RED.
            progressBarPercentage <= 0.33f -> ProgressColor.RED
            // Values above 0.33 up to and including 0.66, such as 0.5, give ORANGE; anything
            // higher, including the default 1.0, falls to GREEN.
            progressBarPercentage > 0.33f && progressBarPercentage <= 0.66f -> {
                ProgressColor.ORANGE
            }

            else -> ProgressColor.GREEN
        }

    /**
     * Every message defaults to null, so by default no message is set.
     */
    data class MessagesViewState(
        val showOvertimeWarningMessage: MessageState? = null,
        val showUnknownRentalCostError: MessageState? = null,
        val showOvertimeMessage: MessageState? = null,
        val errorMessage: MessageState? = null,
        val depositMessage: MessageState? = null
    )

    /**
     * Only Loaded carries price figures; Loading is the default until a result arrives.
     */
    sealed class PriceState {
        data object Loading : PriceState()
        data object Error : PriceState()
        data class Loaded(
            val initialPrice: Float,
            val overtimeCost: Float,
            val overtimeAfterMinutes: Int,
            val overtimeChargeInterval: Int,
            val maxRentalTime: Int
        ) : PriceState()
    }
}
