// Stand-in for the Mapbox Maps SDK (not served; a renderer).
package com.mapbox.maps.extension.style.utils

import android.graphics.Color

object ColorUtils {
    fun colorToRgbaString(color: Int): String {
        val alpha = Color.alpha(color) / 255f
        return "rgba(${Color.red(color)}, ${Color.green(color)}, ${Color.blue(color)}, $alpha)"
    }
}
