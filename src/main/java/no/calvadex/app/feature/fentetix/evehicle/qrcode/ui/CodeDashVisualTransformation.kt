/*
 * Shows the code with a dash after its third character and pairs the rewritten text with
 * CodeDashOffsetMapping so cursor and selection positions line up.
 */
package no.calvadex.app.feature.fentetix.evehicle.qrcode.ui

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

internal class CodeDashVisualTransformation : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        val intermediateText = buildString {
            text.text.forEachIndexed { index, char ->
                append(char)
                // Index 2 is the third character, so "ABCDEF" shows as "ABC-DEF" and "ABC" as
                // "ABC-".
                if (index == 2) {
                    append("-")
                }
            }
        }

        val codeDashOffsetMapping = CodeDashOffsetMapping()

        // A new AnnotatedString is built from plain text, so any spans on the input are dropped.
        return TransformedText(
            AnnotatedString(intermediateText),
            codeDashOffsetMapping,
        )
    }
}
