/*
 * Renders full-width text whose first occurrence of underlinedText is underlined, with the whole
 * block acting as one click target. The annotated string is built first. It then goes to
 * BasicText. When enabled, the modifier chain replaces child semantics with a single node whose
 * description is the plain text and whose click action calls the same handler as a pointer click.
 * The color and textAlign arguments are merged over textStyle.
 */
package no.renbeto.ds.view.text

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import no.renbeto.ds.common.extensions.onCondition
import no.renbeto.ds.themes.TetTheme

@Composable
fun TextWithActionLink(
    text: String,
    underlinedText: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    textStyle: TextStyle,
    color: Color = TetTheme.colors.text.primary,
    textAlign: TextAlign = TextAlign.Start,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    enabled: Boolean = true
) {
    val annotatedString = buildAnnotatedString {
        // Only the first match is used: "You can interact with this text!" with "interact" gives
        // start 8 and end 16. An absent substring yields -1.
        val underlinedIndex = text.indexOf(underlinedText)
        val underlinedIndexEnd = underlinedIndex + underlinedText.length
        append(text)
        // A missing substring still leaves the text appended plainly, and returning here keeps any
        // range from starting at -1.
        if (underlinedIndex < 0) return@buildAnnotatedString
        addStyle(
            style = SpanStyle(textDecoration = TextDecoration.Underline),
            start = underlinedIndex,
            end = underlinedIndexEnd
        )
        // Tags the same range with the underlined text under "UNDERLINE" so a consumer of the
        // annotated string can locate it.
        addStringAnnotation(
            tag = "UNDERLINE",
            annotation = underlinedText,
            start = underlinedIndex,
            end = underlinedIndexEnd
        )
    }

    // A click anywhere on the text, not only on the underlined range, calls onClick.
    BasicText(
        text = annotatedString,
        modifier = modifier
            .fillMaxWidth()
            .onCondition(enabled) {
                // Expose the whole text as a single clickable node to accessibility services
                clearAndSetSemantics {
                    contentDescription = annotatedString.text
                    // Returning true tells accessibility services the click was handled.
                    onClick {
                        onClick()
                        true
                    }
                }
            }
            .clickable(enabled = enabled) { onClick() },
        style = textStyle.merge(
            TextStyle(
                color = color,
                textAlign = textAlign
            )
        ),
        onTextLayout = onTextLayout
    )
}

@Preview
@Composable
private fun TextWithUnderlinePreview() {
    TetTheme {
        TextWithActionLink(
            text = "You can interact with this text!",
            underlinedText = "interact",
            onClick = {},
            textStyle = TextStyle()
        )
    }
}
