package no.calvadex.app.component.composable

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.messages.Footer
import no.renbeto.ds.view.messages.MessageStyles.MessageVariant
import preview.PreviewMarker

/**
 * Displays a footer message, animating it in and out when its visibility changes.
 *
 * @param modifier the modifier to be applied to the footer.
 * @param visible whether the message is visible.
 * @param message the footer message.
 * @param type the message variant style.
 */
@Composable
fun AnimatedVisibilityFooter(
    modifier: Modifier = Modifier,
    visible: Boolean,
    message: String,
    type: MessageVariant,
) {
    // Arguments are positional: visible, modifier, enter, exit. Entry is scaleIn combined with
    // fadeIn(), exit is scaleOut combined with fadeOut(). After visible turns false, the footer stays
    // composed until the exit animation ends.
    AnimatedVisibility(
        visible,
        modifier,
        scaleIn() + fadeIn(),
        scaleOut() + fadeOut(),
        content = {
            Footer(
                text = message,
                type = type,
            )
        },
    )
}

@PreviewMarker
@Composable
private fun AnimatedVisibilityFooterPreview() {
    TetTheme {
        Column(modifier = Modifier.padding(16.dp)) {
            // Starting with visible true shows the footer at rest, with no entry animation on
            // first composition.
            AnimatedVisibilityFooter(
                visible = true,
                message = "Test",
                type = MessageVariant.Warning,
            )
        }
    }
}
