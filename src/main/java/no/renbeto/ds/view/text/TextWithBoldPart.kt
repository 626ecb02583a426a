/*
 * Renders text with the first occurrence of boldPart in bold. It builds an annotated string and
 * hands it to TetAnnotatedText with the caller's style and alignment, which defaults to centred.
 */
package no.renbeto.ds.view.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

@Composable
fun TextWithBoldPart(
    modifier: Modifier = Modifier,
    text: String,
    boldPart: String,
    textStyle: TextStyle,
    textAlign: TextAlign = TextAlign.Center
){
    val annotatedString = buildAnnotatedString {
        // For "Total 5 kr" with boldPart "5 kr", start is 6 and end is 10, so only that first
        // match is bolded.
        val boldPartStart = text.indexOf(boldPart)
        val boldPartEnd = boldPartStart + boldPart.length
        append(text)
        addStyle(
            style = SpanStyle(
                fontWeight = FontWeight.Bold
            ),
            start = boldPartStart,
            end = boldPartEnd
        )
    }

    TetAnnotatedText(
        modifier = modifier,
        text = annotatedString,
        style = textStyle,
        textAlign = textAlign
    )
}
