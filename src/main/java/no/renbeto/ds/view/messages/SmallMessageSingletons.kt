/*
 * Holds one composable lambda that lays out a column of Message samples, each pairing a
 * MessageType with a MessageAction and one of two sample texts. Because the lambda is a val on an
 * object, every caller shares the same instance, and it renders the same fourteen messages each
 * time. The column is painted with the theme's primary background, padded by 16.dp and spaced by
 * the message_list_spacing dimension. It covers DANGER, WARNING, FRIENDLY, SUCCESS, INFO, SAD and
 * the three critical variants, then repeats INFO across the actions.
 */
package no.renbeto.ds.view.messages

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import no.renbeto.ds.themes.TetTheme
import resources.R

internal object SmallMessageSingletons {
    val contentLambda: @Composable () -> Unit = {
        Column(
            modifier = Modifier
                .background(TetTheme.colors.background.primary)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.message_list_spacing)),
            horizontalAlignment = Alignment.Start
        ) {
            // Starts with the short text so that short and long messages can be compared; this one
            // shows a Link action with its label.
            Message(
                text = "We recommend all out travelers",
                type = MessageType.DANGER,
                action = MessageAction.Link("Action")
            )
            // WARNING appears twice: None here, then Forward below with the longer text, showing
            // both the empty action slot and the forward action.
            Message(
                text = "We recommend all out travelers",
                type = MessageType.WARNING,
                action = MessageAction.None
            )
            Message(
                text = "We recommend all out travelers to follow local health ",
                type = MessageType.WARNING,
                action = MessageAction.Forward
            )

            Message(
                text = "We recommend all out travelers to follow local health ",
                type = MessageType.FRIENDLY,
                action = MessageAction.Link("Action")
            )

            Message(
                text = "We recommend all out travelers to follow local health ",
                type = MessageType.SUCCESS,
                action = MessageAction.Dismiss
            )
            Message(
                text = "We recommend all out travelers to follow local health ",
                type = MessageType.INFO,
                action = MessageAction.Dismiss
            )
            // The three critical variants follow, each with Dismiss, so they can be set against
            // their non-critical counterparts above.
            Message(
                text = "We recommend all out travelers to follow local health ",
                type = MessageType.DANGER_CRITICAL,
                action = MessageAction.Dismiss
            )
            Message(
                text = "We recommend all out travelers to follow local health ",
                type = MessageType.WARNING_CRITICAL,
                action = MessageAction.Dismiss
            )
            Message(
                text = "We recommend all out travelers to follow local health ",
                type = MessageType.INFO_CRITICAL,
                action = MessageAction.Dismiss
            )

            Message(
                text = "We recommend all out travelers to follow local health ",
                type = MessageType.SAD,
                action = MessageAction.Dismiss
            )

            // These four repeat INFO once per action (Link, None, Dismiss, Forward).
            Message(
                text = "We recommend all out travelers to follow local health ",
                type = MessageType.INFO,
                action = MessageAction.Link("Action")
            )
            Message(
                text = "We recommend all out travelers to follow local health ",
                type = MessageType.INFO,
                action = MessageAction.None
            )
            Message(
                text = "We recommend all out travelers to follow local health ",
                type = MessageType.INFO,
                action = MessageAction.Dismiss
            )
            Message(
                text = "We recommend all out travelers to follow local health ",
                type = MessageType.INFO,
                action = MessageAction.Forward
            )
        }
    }
}
