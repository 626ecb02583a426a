/*
 * Supplies two sample screens of large messages as composable lambdas. calloutLambda renders
 * CalloutLambda.Content and toneLambda renders CalloutToneLambda.Content, each a fixed list of
 * Message calls in a padded Column. Both screens use MessageLayout.Large with the same sample
 * title. The first keeps the type at INFO and varies the MessageAction, while the second varies
 * the MessageType and mixes actions. No state is kept: each composition renders the same
 * hard-coded messages in source order.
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
import designsystem.R
import no.renbeto.ds.themes.TetTheme

/**
 * The two lambda fields are the only public members; the private objects keep the Content
 * functions out of reach of callers.
 */
object LargeMessageSingletons {

    private object CalloutLambda {

        /**
         * Large INFO messages with each kind of main action.
         */
        @Composable
        fun Content() {
            // background comes before padding in the modifier chain, so the 16 dp padding is
            // painted with the base colour too. spacedBy puts the spacer_x_small gap only between
            // messages, not before the first or after the last, unlike the leading spacers in the
            // footer screen.
            Column(
                Modifier
                    .background(TetTheme.colors.background.base)
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacer_x_small)),
                horizontalAlignment = Alignment.Start
            ) {
                // All four messages share the INFO type and title, so only the action differs:
                // Link, None, Dismiss, Forward.
                Message(
                    text = "We recommend all out travelers to follow local health ",
                    type = MessageType.INFO,
                    layout = MessageLayout.Large(
                        title = "This is a sample title"
                    ),
                    action = MessageAction.Link("Action")
                )
                // None is passed as an object, whereas Link takes its label text as an argument.
                Message(
                    text = "We recommend all out travelers to follow local health ",
                    type = MessageType.INFO,
                    layout = MessageLayout.Large(
                        title = "This is a sample title"
                    ),
                    action = MessageAction.None
                )
                // Dismiss, like None and Forward, is passed as a plain object, and no Message call
                // in this file passes a callback.
                Message(
                    text = "We recommend all out travelers to follow local health ",
                    type = MessageType.INFO,
                    layout = MessageLayout.Large(
                        title = "This is a sample title"
                    ),
                    action = MessageAction.Dismiss
                )
                Message(
                    text = "We recommend all out travelers to follow local health ",
                    type = MessageType.INFO,
                    layout = MessageLayout.Large(
                        title = "This is a sample title"
                    ),
                    action = MessageAction.Forward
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
            // Each message type in turn, in the large layout.
            Column(
                Modifier
                    .background(TetTheme.colors.background.base)
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacer_x_small)),
                horizontalAlignment = Alignment.Start
            ) {
                // The first two entries use a shorter text than the rest, so the large layout is
                // also shown with less body copy.
                Message(
                    text = "We recommend all out travelers",
                    type = MessageType.DANGER,
                    layout = MessageLayout.Large(
                        title = "This is a sample title"
                    ),
                    action = MessageAction.Link("Action")
                )
                // WARNING appears twice, with None here and Forward in the next call, so the same
                // type is shown with and without an action.
                Message(
                    text = "We recommend all out travelers",
                    type = MessageType.WARNING,
                    layout = MessageLayout.Large(
                        title = "This is a sample title"
                    ),
                    action = MessageAction.None
                )
                Message(
                    text = "We recommend all out travelers to follow local health ",
                    type = MessageType.WARNING,
                    layout = MessageLayout.Large(
                        title = "This is a sample title"
                    ),
                    action = MessageAction.Forward
                )
                Message(
                    text = "We recommend all out travelers to follow local health ",
                    type = MessageType.FRIENDLY,
                    layout = MessageLayout.Large(
                        title = "This is a sample title"
                    ),
                    action = MessageAction.Link("Action")
                )
                // From here on every remaining type is paired with Dismiss, so only the type
                // changes between these calls.
                Message(
                    text = "We recommend all out travelers to follow local health ",
                    type = MessageType.SUCCESS,
                    layout = MessageLayout.Large(
                        title = "This is a sample title"
                    ),
                    action = MessageAction.Dismiss
                )
                Message(
                    text = "We recommend all out travelers to follow local health ",
                    type = MessageType.INFO,
                    layout = MessageLayout.Large(
                        title = "This is a sample title"
                    ),
                    action = MessageAction.Dismiss
                )
                // The three _CRITICAL types follow as a group, each with the same text and action
                // as the plain INFO message just above.
                Message(
                    text = "We recommend all out travelers to follow local health ",
                    type = MessageType.DANGER_CRITICAL,
                    layout = MessageLayout.Large(
                        title = "This is a sample title"
                    ),
                    action = MessageAction.Dismiss
                )
                Message(
                    text = "We recommend all out travelers to follow local health ",
                    type = MessageType.WARNING_CRITICAL,
                    layout = MessageLayout.Large(
                        title = "This is a sample title"
                    ),
                    action = MessageAction.Dismiss
                )
                Message(
                    text = "We recommend all out travelers to follow local health ",
                    type = MessageType.INFO_CRITICAL,
                    layout = MessageLayout.Large(
                        title = "This is a sample title"
                    ),
                    action = MessageAction.Dismiss
                )
                // SAD closes the list; messages appear top to bottom in the order of these calls,
                // because the Column places its children in composition order.
                Message(
                    text = "We recommend all out travelers to follow local health ",
                    type = MessageType.SAD,
                    layout = MessageLayout.Large(
                        title = "This is a sample title"
                    ),
                    action = MessageAction.Dismiss
                )
            }
        }
    }


    @JvmField
    val calloutLambda: @Composable () -> Unit = { CalloutLambda.Content() }

    /**
     * Reading toneLambda composes nothing; Content runs only when a composition invokes the
     * lambda.
     */
    @JvmField
    val toneLambda: @Composable () -> Unit = { CalloutToneLambda.Content() }
}
