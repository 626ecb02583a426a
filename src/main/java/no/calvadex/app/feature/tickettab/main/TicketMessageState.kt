/*
 * Holds a ticket tab message's type, text and optional click callback, null by default.
 */
package no.calvadex.app.feature.tickettab.main

import no.renbeto.ds.view.messages.MessageType

data class TicketMessageState(
    val messageType: MessageType,
    val messageText: String,
    val onClick: (() -> Unit)? = null,
)
