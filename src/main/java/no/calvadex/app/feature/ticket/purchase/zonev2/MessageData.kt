/*
 * Pairs an optional message text with a MessageType, which is FRIENDLY unless given.
 */
package no.calvadex.app.feature.ticket.purchase.zonev2

import no.renbeto.ds.view.messages.MessageType

data class MessageData(
    val message: String?,
    val messageType: MessageType = MessageType.FRIENDLY
)
