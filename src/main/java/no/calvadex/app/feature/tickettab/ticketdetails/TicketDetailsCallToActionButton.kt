package no.calvadex.app.feature.tickettab.ticketdetails

import androidx.annotation.DrawableRes
import no.renbeto.ds.view.buttons.ButtonStyle
import no.renbeto.ds.view.buttons.LoadingState

/**
 * Represents a call-to-action button for the ticket details screen.
 *
 * @param id The unique identifier of the button.
 * @param icon The resource ID of the icon for the button.
 * @param title The title of the button.
 * @param action The action to perform when the button is clicked.
 * @param progressButtonState The loading state of the button.
 * @param type The type of the button.
 */
public data class TicketDetailsCallToActionButton(
    val id: String,
    @DrawableRes val icon: Int?,
    val title: String,
    val action: () -> Unit,
    val progressButtonState: LoadingState = LoadingState.Default,
    val type: ButtonStyle,
)
