package no.calvadex.app.component.composable

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.messages.Message
import no.renbeto.ds.view.messages.MessageAction
import no.renbeto.ds.view.messages.MessageType
import preview.PreviewMarker

/**
 * Displays a message, animating it in and out when its visibility changes,
 * and announces it for accessibility when it becomes visible.
 *
 * @param modifier the modifier to be applied to the message.
 * @param visible whether the message is visible.
 * @param message the message content.
 * @param type the message type.
 * @param messageAction the action associated with the message.
 * @param actionLabel the label of the action.
 * @param onAction the callback when the action is performed.
 */
@Composable
fun AnimatedVisibilityMessage(
    modifier: Modifier = Modifier,
    visible: Boolean,
    message: String,
    type: MessageType,
    messageAction: MessageAction = MessageAction.None,
    actionLabel: String? = null,
    onAction: (() -> Unit)? = null,
) {
    // Read here because CompositionLocals can't be read inside the effect's coroutine.
    val view = LocalView.current
    // Keyed on visible, so the announcement fires on first composition if already visible and
    // again on each false-to-true change. It does not fire when only the message changes.
    LaunchedEffect(visible) {
        if (visible) {
            // Spoken as soon as the effect runs, so it can come before the scale-in finishes.
            view.announceForAccessibility(message)
        }
    }
    // Same positional enter and exit pairing as AnimatedVisibilityFooter.
    AnimatedVisibility(
        visible,
        modifier,
        scaleIn() + fadeIn(),
        scaleOut() + fadeOut(),
        content = {
            Message(
                text = message,
                type = type,
                action = messageAction,
                onAction = onAction,
            )
        },
    )
}

@PreviewMarker
@Composable
private fun DefaultPreview() {
    TetTheme {
        AnimatedVisibilityMessage(visible = true, message = "Message", type = MessageType.WARNING)
    }
}
