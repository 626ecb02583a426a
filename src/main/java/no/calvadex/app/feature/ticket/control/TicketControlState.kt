/*
 * Models the ticket control screen as loading, loaded ticket details (QR bitmap, animation bytes
 * and display strings), or an error.
 */
package no.calvadex.app.feature.ticket.control

import android.graphics.Bitmap
import androidx.annotation.StringRes
import no.calvadex.app.R
import no.renbeto.ds.view.buttons.LoadingState

sealed class TicketControlState {
    data object TicketControlLoading : TicketControlState()

    data class TicketControlInfo(
        val qrCode: Bitmap,
        val animation: ByteArrayWrapper,
        val time: String,
        val controlCode: String,
        val destinationsTitle: String,
        val destinations: String,
        val passengers: String,
        val contentDescription: String,
    ) : TicketControlState()

    /**
     * By default it shows the generic control error string with the button in its error state.
     */
    data class TicketControlError(
        @StringRes val error: Int = R.string.ticket_control_error,
        val buttonState: LoadingState = LoadingState.Error
    ) : TicketControlState()
}
