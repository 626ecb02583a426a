/*
 * Draws Glance text in sans-serif, with colour and size defaults drawn from the theme.
 */
package glance

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.text.FontFamily
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextDefaults
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider

/**
 * The default colour is read from the active palette at each call, and a null color falls back to
 * Glance's default text colour; a null fontSize, fontWeight or textAlign is passed through
 * unchanged. maxLines defaults to Int.MAX_VALUE, so the line count does not cut text off.
 */
@Composable
fun TetGlanceText(
    text: String,
    modifier: GlanceModifier = GlanceModifier,
    fontSize: TextUnit? = 16.sp,
    fontWeight: FontWeight? = null,
    textAlign: TextAlign? = null,
    color: ColorProvider? = ColorProvider(TetGlanceColors.colors.semantic.inverseSurface),
    maxLines: Int = Int.MAX_VALUE,
) {
    Text(
        text = text,
        modifier = modifier,
        style =
            TextStyle(
                fontSize = fontSize,
                fontWeight = fontWeight,
                color = color ?: TextDefaults.defaultTextColor,
                textAlign = textAlign,
                fontFamily =
                    FontFamily(
                        FontFamily.SansSerif.family,
                    ),
            ),
        maxLines = maxLines,
    )
}
