/*
 * Maps cursor offsets across one dash inserted after the third character, e.g. original 3 becomes
 * transformed 4.
 */
package no.calvadex.app.feature.fentetix.evehicle.qrcode.ui

import androidx.compose.ui.text.input.OffsetMapping

internal class CodeDashOffsetMapping : OffsetMapping {
    override fun originalToTransformed(offset: Int): Int =
        if (offset <= 2) offset else offset + 1

    override fun transformedToOriginal(offset: Int): Int =
        if (offset <= 3) offset else offset - 1
}
