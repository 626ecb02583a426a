/*
 * Bundles the data for a trip-ticket message: text, an optional icon, an action, the ticket state
 * and an optional click handler with its label.
 */
package no.calvadex.app.feature.travel.details

import no.calvadex.lib.data.travel.model.TripTicketState
import no.renbeto.ds.view.messages.MessageAction

data class TicketForTripMessageState(
    val text: String,
    val icon: Int?,
    val action: MessageAction,
    val state: TripTicketState,
    val onClick: (() -> Unit)?,
    val onClickLabelText: String?,
)
