/*
 * Models the three display states of a ticket, each a data class of preformatted strings plus
 * click callbacks. The callbacks default to empty lambdas, so a state built without them still
 * renders but ignores clicks.
 */
package no.calvadex.app.feature.tickettab.common

import productfilter.model.DisplayText

/**
 * Because the class is sealed, a when over these states can be exhaustive without an else branch.
 */
sealed class TicketState2 {
	/**
	 * Only this state carries a progress value and both expiry fields.
	 */
	data class ValidTicket(
		val iconData: DisplayText,
		val title: String,
		val expiredTime: String,
		val zones: String,
		val travellers: String,
		val progress: Float,
		val ticketNumber: String?,
		val extraInfo: List<TicketExtraInfoField>,
		val expirationDate: String,
		val runningTicket: String?,
		val expirationDateAsDate: String,
		val excludedTransportModes: String?,
		val mainActionClicked: () -> Unit = {},
		val onShowTicketDetailsClicked: () -> Unit = {},
	) : TicketState2()

	/**
	 * Here the expiry date may be null, and a move-ticket callback takes the place of the main
	 * action.
	 */
	data class NotValidOnThisDevice(
		val iconData: DisplayText,
		val startTime: String,
		val title: String,
		val zones: String,
		val travellers: String,
		val runningTicket: String?,
		val ticketNumber: String?,
		val extraInfo: List<TicketExtraInfoField>,
		val expirationDateAsDate: String?,
		val excludedTransportModes: String?,
		val onShowTicketDetailsClicked: () -> Unit = {},
		val onMoveTicketClicked: () -> Unit = {},
	): TicketState2()

	/**
	 * Described by its start time instead of an expiry, with no running-ticket field.
	 */
	data class PendingTicket(
		val iconData: DisplayText,
		val title: String,
		val startTime: String,
		val zones: String,
		val travellers: String,
		val ticketNumber: String?,
		val extraInfo: List<TicketExtraInfoField>,
		val startTimeAsDate: String,
		val excludedTransportModes: String?,
		val mainActionClicked: () -> Unit = {},
		val onShowTicketDetailsClicked: () -> Unit = {},
	) : TicketState2()

}
