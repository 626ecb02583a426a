/*
 * Holds a light and dark color string pair that is both parcelable and serializable, built from an
 * API color fragment or from fixed grey and white presets.
 */
package travel.model

import android.os.Parcelable
import app.fragments.ColorFragment
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class ThemeColor(val light: String, val dark: String) : Parcelable {
    companion object {
        /**
         * The fragment's default value becomes the light color.
         */
        fun fromApiColor(color: ColorFragment) = ThemeColor(color.default, color.dark)

        fun createGrey(): ThemeColor = ThemeColor(light = "#757575", dark = "#757575")

        /**
         * Uses eight hex digits, which include alpha, while grey uses six.
         */
        fun createWhite(): ThemeColor = ThemeColor(light = "#ffffffff", dark = "#ffffffff")
    }
}
