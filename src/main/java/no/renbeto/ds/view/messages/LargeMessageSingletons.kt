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
import designsystem.R
import no.renbeto.ds.themes.TetTheme

object LargeMessageSingletons {

    /**
     * Kept private so the content is reached only through calloutLambda.
     */
    private object CalloutLambda {

        /**
         * Large INFO messages with each kind of main action.
         */
        @Composable
        fun Content() {
            // background is applied before padding, so the 16.dp inset is painted with the base
            // colour; swapping the two modifiers would leave the inset unpainted.
            Column(
                Modifier
                    .background(TetTheme.colors.background.base)
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacer_x_small)),
                horizontalAlignment = Alignment.Start
            ) {
                // All four messages share the INFO type, headline and emphasized = true, so only
                // mainAction differs: Link, None, Dismiss, Forward.
                Message(
                    title = "We recommend all out travelers to follow local health ",
                    messageType = MessageType.INFO,
                    layout = MessageLayout.Large(
                        headline = "This is a sample title"
                    ),
                    mainAction = MessageAction.Link("Action"),
                    emphasized = true
                )
                Message(
                    title = "We recommend all out travelers to follow local health ",
                    messageType = MessageType.INFO,
                    layout = MessageLayout.Large(
                        headline = "This is a sample title"
                    ),
                    mainAction = MessageAction.None,
                    emphasized = true
                )
                Message(
                    title = "We recommend all out travelers to follow local health ",
                    messageType = MessageType.INFO,
                    layout = MessageLayout.Large(
                        headline = "This is a sample title"
                    ),
                    mainAction = MessageAction.Dismiss,
                    emphasized = true
                )
                Message(
                    title = "We recommend all out travelers to follow local health ",
                    messageType = MessageType.INFO,
                    layout = MessageLayout.Large(
                        headline = "This is a sample title"
                    ),
                    mainAction = MessageAction.Forward,
                    emphasized = true
                )
            }
        }
    }

    private object CalloutToneLambda {

        /**
         * Large messages in each message type.
         */
        @Composable
        fun Content() {
            // No emphasized argument is passed in this column, so these messages use the default
            // of Message, unlike the callout column.
            Column(
                Modifier
                    .background(TetTheme.colors.background.base)
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacer_x_small)),
                horizontalAlignment = Alignment.Start
            ) {
                // The first two messages use a shorter title than the rest, so both text lengths
                // are shown.
                Message(
                    title = "We recommend all out travelers",
                    messageType = MessageType.DANGER,
                    layout = MessageLayout.Large(
                        headline = "This is a sample title"
                    ),
                    mainAction = MessageAction.Link("Action")
                )
                // WARNING is shown twice, with None and then Forward, so the same type appears
                // with and without an action.
                Message(
                    title = "We recommend all out travelers",
                    messageType = MessageType.WARNING,
                    layout = MessageLayout.Large(
                        headline = "This is a sample title"
                    ),
                    mainAction = MessageAction.None
                )
                Message(
                    title = "We recommend all out travelers to follow local health ",
                    messageType = MessageType.WARNING,
                    layout = MessageLayout.Large(
                        headline = "This is a sample title"
                    ),
                    mainAction = MessageAction.Forward
                )
                Message(
                    title = "We recommend all out travelers to follow local health ",
                    messageType = MessageType.FRIENDLY,
                    layout = MessageLayout.Large(
                        headline = "This is a sample title"
                    ),
                    mainAction = MessageAction.Link("Action")
                )
                Message(
                    title = "We recommend all out travelers to follow local health ",
                    messageType = MessageType.SUCCESS,
                    layout = MessageLayout.Large(
                        headline = "This is a sample title"
                    ),
                    mainAction = MessageAction.Dismiss
                )
                // From here on every message has the same title and Dismiss, so these rows differ
                // only in messageType.
                Message(
                    title = "We recommend all out travelers to follow local health ",
                    messageType = MessageType.INFO,
                    layout = MessageLayout.Large(
                        headline = "This is a sample title"
                    ),
                    mainAction = MessageAction.Dismiss
                )
                Message(
                    title = "We recommend all out travelers to follow local health ",
                    messageType = MessageType.DANGER_CRITICAL,
                    layout = MessageLayout.Large(
                        headline = "This is a sample title"
                    ),
                    mainAction = MessageAction.Dismiss
                )
                Message(
                    title = "We recommend all out travelers to follow local health ",
                    messageType = MessageType.WARNING_CRITICAL,
                    layout = MessageLayout.Large(
                        headline = "This is a sample title"
                    ),
                    mainAction = MessageAction.Dismiss
                )
                Message(
                    title = "We recommend all out travelers to follow local health ",
                    messageType = MessageType.INFO_CRITICAL,
                    layout = MessageLayout.Large(
                        headline = "This is a sample title"
                    ),
                    mainAction = MessageAction.Dismiss
                )
                Message(
                    title = "We recommend all out travelers to follow local health ",
                    messageType = MessageType.SAD,
                    layout = MessageLayout.Large(
                        headline = "This is a sample title"
                    ),
                    mainAction = MessageAction.Dismiss
                )
            }
        }
    }


    @JvmField
    val calloutLambda: @Composable () -> Unit = { CalloutLambda.Content() }

    @JvmField
    val toneLambda: @Composable () -> Unit = { CalloutToneLambda.Content() }
}
