package no.calvadex.app.common.extensions

import no.renbeto.ds.view.messages.MessageType
import message.MessageStyle

/**
 * The when is exhaustive, so any new MessageStyle fails to compile until it is mapped here.
 */
fun MessageStyle.toMessageType(): MessageType = when (this) {
    MessageStyle.WARNING -> MessageType.WARNING
    MessageStyle.DANGER -> MessageType.DANGER
    MessageStyle.INFO -> MessageType.INFO
    MessageStyle.SUCCESS -> MessageType.SUCCESS
    MessageStyle.FRIENDLY -> MessageType.FRIENDLY
    MessageStyle.DANGER_CRITICAL -> MessageType.DANGER_CRITICAL
    MessageStyle.WARNING_CRITICAL -> MessageType.WARNING_CRITICAL
    MessageStyle.INFO_CRITICAL -> MessageType.INFO_CRITICAL
}
