/*
 * Lists the action kinds a message can carry, one of which holds link text.
 */
package no.renbeto.ds.view.messages

sealed class MessageAction {
    data object Forward: MessageAction()
    data object Dismiss: MessageAction()
    data object None: MessageAction()
    data class Link(val text: String): MessageAction()
}
