package no.calvadex.app.common.extensions

import no.renbeto.ds.view.messages.MessageType
import severity.SeverityLevel

/**
 * The when is exhaustive, so any new SeverityLevel fails to compile until it is mapped here.
 */
fun SeverityLevel.toMessageType(): MessageType = when (this) {
    SeverityLevel.WARNING -> MessageType.WARNING
    SeverityLevel.DANGER -> MessageType.DANGER
    SeverityLevel.INFO -> MessageType.INFO
    SeverityLevel.SUCCESS -> MessageType.SUCCESS
    SeverityLevel.FRIENDLY -> MessageType.FRIENDLY
    SeverityLevel.DANGER_CRITICAL -> MessageType.DANGER_CRITICAL
    SeverityLevel.WARNING_CRITICAL -> MessageType.WARNING_CRITICAL
    SeverityLevel.INFO_CRITICAL -> MessageType.INFO_CRITICAL
}
