/*
 * Holds two shared composable lambdas as object fields, so callers reuse one instance each. Both
 * render feedback composables whose click handlers do nothing.
 */
package no.calvadex.app.feature.peltalin.myspace.items.composable.feedback

import androidx.compose.runtime.Composable
import no.calvadex.app.R

internal object ComposableSingletonsMySpaceDelaysFeedbackListItem {
    // BEGIN: ComposableSingletons$MySpaceDelaysFeedbackListItemKt
    val delaysFeedbackListItemLambda: @Composable () -> Unit = @Composable {
        MySpaceDelaysFeedbackListItem(
            onClick = {},
            onCloseClick = {},
        )
    }

    /**
     * Renders a single button with the bad-feedback icon; clicking it has no effect because
     * onClick is empty.
     */
    val badFeedbackButtonLambda: @Composable () -> Unit = @Composable {
        FeedbackButton(
            text = "Bad",
            iconRes = R.drawable.ic_feedback_bad,
            onClick = {},
        )
    }
    // END: ComposableSingletons$MySpaceDelaysFeedbackListItemKt
}
