package no.calvadex.app.common.extensions

import android.graphics.Color
import travel.model.ThemeColor

/** The dark or light variant of this colour as a colour int. */
fun ThemeColor.toThemedColor(isDarkMode: Boolean): Int = Color.parseColor(if (isDarkMode) dark else light)
