/*
 * Draws a message box whose colours and icon come from its MessageType, and previews one INFO
 * message inside TetTheme. EmbeddedMessage builds a Box whose modifier chain caps the width,
 * paints the background, adds padding and, only when onClick is given, makes the box clickable;
 * MessageView then draws the text, action and icon in the type's content colour.
 */
package no.renbeto.ds.view.messages

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import annotations.ExcludeFromJacocoGeneratedReport
import no.renbeto.ds.common.extensions.onCondition
import no.renbeto.ds.themes.TetTheme
import resources.R

@ExcludeFromJacocoGeneratedReport
@Preview
@Composable
private fun EmbeddableMessagePreview() {
    TetTheme {
        EmbeddedMessage(
            text = "We recommend all out travelers to follow local health ",
            type = MessageType.INFO
        )
    }
}

@Composable
fun EmbeddedMessage(
    text: String,
    type: MessageType,
    modifier: Modifier = Modifier,
    action: MessageAction = MessageAction.None,
    padding: Dp = dimensionResource(R.dimen.embedded_message_padding),
    maxWidth: Dp? = null,
    expanded: Boolean = false,
    backgroundColor: Color? = null,
    onClick: (() -> Unit)? = null,
) {

    // Supplies the type's background, content colour and icon; the background here is used only
    // when backgroundColor is null.
    val messageSetup = createMessageState(type = type)
    // Remembered so the clickable keeps the same interaction source across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    Box(
        modifier = (if (maxWidth != null) {
            // A min of 0.dp means only the upper bound is imposed; with maxWidth null the width is
            // left to the caller's modifier.
            modifier.widthIn(min = 0.dp, max = maxWidth)
        } else {
            modifier
        }).background(backgroundColor ?: messageSetup.background)
            .padding(padding)
            .onCondition(onClick != null) {
                // Checked again because the boolean passed to onCondition gives the compiler no
                // smart cast, so onClick is still nullable inside this lambda; indication = null
                // means a tap shows no visual feedback.
                if (onClick != null) {
                    clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = onClick
                    )
                } else {
                    this
                }
            },
        contentAlignment = Alignment.TopStart,
    ) {

        // The Box background follows type unless a background colour is given.
        MessageView(
            text = text,
            action = action,
            color = messageSetup.contentColor,
            icon = messageSetup.icon,
        )
    }
}
