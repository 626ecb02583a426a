/*
 * Renders a paragraph with one phrase underlined, and a tap opens a fixed URL through the platform
 * URI handler. The annotated string is built first and then handed to ClickableText. Both its tap
 * callback and the replaced accessibility semantics open the same url. A preview shows the
 * component with several urlText values against the same sample text.
 */
package no.renbeto.ds.view.text

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import no.renbeto.ds.themes.TetTheme
import preview.PreviewMarker

@Composable
fun TextWithLink(
    modifier: Modifier = Modifier,
    text: String,
    urlText: String,
    url: String,
    textStyle: TextStyle,
    textAlign: TextAlign = TextAlign.Start,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) {

    val uriHandler = LocalUriHandler.current
    val annotatedLinkString = buildAnnotatedString {
        // Only the first occurrence is found. For an empty urlText, indexOf returns 0, which gives
        // a zero-length range 0..0.
        val startStringIndex: Int = text.indexOf(urlText)
        val endStringIndex = startStringIndex + urlText.length
        append(text)
        // When urlText is absent (index -1), the text is kept plain with no style or annotation.
        // The tap handler below still opens url.
        if (startStringIndex < 0) return@buildAnnotatedString
        addStyle(
            style = SpanStyle(textDecoration = TextDecoration.Underline),
            start = startStringIndex,
            end = endStringIndex
        )
        // The annotation is tagged "URL" over the same range as the underline. For example, text
        // "Read terms" with urlText "terms" gives the range 5..10.
        addStringAnnotation("URL", url, startStringIndex, endStringIndex)
    }
    // The explicit textAlign overrides any alignment already set in textStyle, because merge
    // prefers the values set in its argument.
    val style = textStyle.merge(TextStyle(textAlign = textAlign))
    ClickableText(
        text = annotatedLinkString,
        modifier = modifier
            .fillMaxWidth()
            .clearAndSetSemantics {
                contentDescription = annotatedLinkString.text
                onClick {
                    uriHandler.openUri(url)
                    true
                }
            },
        style = style,
        onTextLayout = onTextLayout
    ) {
        // The tap offset is ignored, so a tap anywhere in the text, not just on the underlined
        // phrase, opens url.
        uriHandler.openUri(url)
    }
}


@PreviewMarker
@Composable
private fun TextWithLinkPreview() {
    TetTheme {
        with(LorumIpsum) {
            Column(Modifier.padding(8.dp)) {
                TextWithLink(
                    text = businessSmall,
                    urlText = paragraphSmall,
                    url = imagesDomain,
                    textStyle = TetTheme.typography.body
                )
                TextWithLink(
                    text = businessSmall,
                    urlText = "startup",
                    url = imagesDomain,
                    textStyle = TetTheme.typography.body
                )
                TextWithLink(
                    text = businessSmall,
                    urlText = "algorism jam optimistic",
                    url = imagesDomain,
                    textStyle = TetTheme.typography.body
                )
            }
        }
    }
}
