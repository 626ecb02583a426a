/*
 * Draws a compact one-row message, plus a skeleton placeholder for while it loads.
 * SmallMessageView places the icon, text and action slots in a vertically centered Row, and the
 * text slot fills whatever space the icon and action leave. SmallMessageLoading mirrors that row
 * with animated skeletons: a 24dp icon block, a weighted text block and a 54dp action block. The
 * action block appears only when an action is set. The preview renders the loading state with no
 * action.
 */
package no.renbeto.ds.view.messages

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.AnimatedSkeleton
import resources.R

@Composable
fun SmallMessageLoading(
    action: MessageAction
) {
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        AnimatedSkeleton(Modifier.width(24.dp))
        Spacer(
            modifier = Modifier.width(dimensionResource(R.dimen.message_spacing)),
        )
        AnimatedSkeleton(Modifier.weight(1f))
        // Placeholder for the action button, only when the message has one
        if (action != MessageAction.None) {
            Spacer(
                modifier = Modifier.width(dimensionResource(R.dimen.message_spacing)),
            )
            AnimatedSkeleton(Modifier.width(54.dp))
        }
    }
}

@Composable
fun SmallMessageView(
    textContent: @Composable (Modifier) -> Unit,
    iconContent: @Composable () -> Unit,
    messageActionContent: @Composable () -> Unit
) {
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        iconContent()
        // weight is only available inside RowScope, so the row builds the modifier and passes it
        // to the text slot. The horizontal padding puts a message_spacing gap on both sides of the
        // text.
        textContent(
            Modifier
                .weight(1f)
                .padding(horizontal = dimensionResource(R.dimen.message_spacing))
        )
        messageActionContent()
    }
}

@Preview
@Composable
private fun SmallMessagePreview() {
    TetTheme {
        SmallMessageLoading(action = MessageAction.None)
    }
}
