/*
 * Holds a message's text and type, with an optional click handler, action (default None) and
 * drawable icon.
 */
package ui.message

import androidx.annotation.DrawableRes
import no.renbeto.ds.view.messages.MessageAction
import no.renbeto.ds.view.messages.MessageType

data class MessageState(
    val text: String,
    val messageType: MessageType,
    val onClick: (() -> Unit)? = null,
    val action: MessageAction = MessageAction.None,
    @get:DrawableRes val icon: Int? = null,
)
