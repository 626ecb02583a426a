package no.calvadex.app.common.extensions

import android.graphics.Color
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import travel.model.ThemeColor

/** The dark or light variant of this colour as a colour int. */
fun ThemeColor.toThemedColor(isDarkMode: Boolean): Int = Color.parseColor(if (isDarkMode) dark else light)

/** This colour's variant for the device's dark or light mode, as a Compose colour. */
@Composable
fun ThemeColor.toHexColor(): androidx.compose.ui.graphics.Color =
    androidx.compose.ui.graphics.Color(toThemedColor(isSystemInDarkTheme()))
