package no.calvadex.app.common.extensions

import android.content.Context
import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.graphics.toArgb
import androidx.core.content.ContextCompat
import travel.model.ThemeColor
import no.renbeto.ds.themes.TetTheme

/**
 * Converts a color resource to its hexadecimal representation.
 * @param colorRes The color resource ID.
 * @param context The context used to retrieve the color resource.
 * @return A string of "#" followed by the hexadecimal color value.
 */
fun toHexColor(colorRes: Int, context: Context): String {
    // Gives lowercase ARGB with leading zeros dropped. For example, opaque white gives
    // "#ffffffff".
    return "#" + Integer.toHexString(ContextCompat.getColor(context, colorRes))
}

/**
 * Converts a ThemeColor object to its integer representation.
 * @param isLight A Boolean indicating whether the light or dark version of the color should be used.
 * @return An integer representing the color, parsed from either the light or dark hex string.
 */
@ColorInt
fun ThemeColor.toColorInt(isLight: Boolean): Int =
    Color.parseColor(if (isLight) light else dark)

/**
 * Converts a ThemeColor object to its Compose representation, picking the version by the system theme.
 * Falls back to a theme color when there is no color.
 */
@Composable
fun ThemeColor?.toComposeColor(): ComposeColor = when {
    this != null && isSystemInDarkTheme() -> ComposeColor(
        Color.parseColor(
            dark
        )
    )

    this != null && isSystemInDarkTheme().not() -> ComposeColor(Color.parseColor(light))
    else -> TetTheme.colors.palette.neutral
}

/**
 * Converts a ThemeColor object to its Compose representation.
 * @param isLight A Boolean indicating whether the light or dark version of the color should be used.
 * @return The color in the Compose format, parsed from either the light or dark hex string.
 */
@Composable
fun ThemeColor.toComposeColor(isLight: Boolean): ComposeColor = when {
    isLight -> ComposeColor(Color.parseColor(light))
    isLight.not() -> ComposeColor(Color.parseColor(dark))
    else -> TetTheme.colors.palette.neutral
}

/**
 * Converts an Android color to an eight digit HEX-string
 */
fun toHexString(@ColorInt color: Int): String = "#${String.format("%08X", color)}"

/**
 * This colour, picked as [toComposeColor] picks it, as an ARGB value.
 */
@Composable
fun ThemeColor?.toLongColor(): Long = toComposeColor().toArgb().toLong()
