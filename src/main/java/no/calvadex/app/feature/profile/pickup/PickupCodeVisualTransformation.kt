package no.calvadex.app.feature.profile.pickup

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/**
 * This visual transformation will format the text as we type, so we get a format like:
 * AB-CD-EFG (so after B there's a dash, and after D there's a dash, and there's no dash after G)
 */
internal class PickupCodeVisualTransformation : VisualTransformation {
    private val identityOffsetMapping
        get() = IdentityOffsetMapping()

    private val shiftingOffsetMapping
        get() = PickupCodeOffsetMapping()

    override fun filter(text: AnnotatedString): TransformedText {
        // Codes over seven characters are shown unformatted, because the shifting mapping only
        // covers original offsets 0..7.
        if (text.length > 7) {
            // Don't format, just return the text
            return TransformedText(AnnotatedString(text.toString()), identityOffsetMapping)
        }

        var output = ""
        for (i in 0 until text.length) {
            output += text[i]
            // Dashes follow indices 1 and 3 only, so the last group keeps three characters.
            if (i % 2 == 1 && i != 5) {
                output += "-"
            }
        }

        return TransformedText(
            AnnotatedString(output),
            shiftingOffsetMapping,
        )
    }

    // Maps cursor offsets between the raw code and its dashed form (AB-CD-EFG).
    private class PickupCodeOffsetMapping : OffsetMapping {
        /**
         * Example: in "ABCDEFG", offset 2 maps to 3 and offset 7 maps to 9, past the two dashes in
         * "AB-CD-EFG".
         */
        override fun originalToTransformed(offset: Int): Int {
            var result = offset
            if (result > 1) {
                if (result <= 3) {
                    result++
                } else if (result <= 7) {
                    result += 2
                }
            }
            return result
        }

        /**
         * Example: transformed offsets 5 and 6, on either side of the second dash, both map to
         * original 4.
         */
        override fun transformedToOriginal(offset: Int): Int {
            var result = offset
            if (result > 2) {
                if (result <= 5) {
                    result--
                } else if (result <= 9) {
                    result -= 2
                }
            }
            return result
        }
    }

    private class IdentityOffsetMapping : OffsetMapping {
        override fun originalToTransformed(offset: Int) = offset

        override fun transformedToOriginal(offset: Int) = offset
    }
}
