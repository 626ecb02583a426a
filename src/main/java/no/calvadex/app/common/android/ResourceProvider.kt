package no.calvadex.app.common.android

import android.graphics.drawable.Drawable
import travel.model.ThemeColor

/** Resource lookups for code outside the UI; AndroidResources answers them from the app's Context. */
interface ResourceProvider {
    fun getColorAttr(attr: Int): Int

    fun getVehicleColor(themeColor: ThemeColor): Int

    fun getDrawable(resId: Int): Drawable?

    fun getPluralFormatted(resId: Int, quantity: Int, vararg formatArgs: Any): String

    fun getString(resId: Int): String

    fun getPluralString(resId: Int, quantity: Int): String

    fun getDimen(resId: Int): Int

    fun getInteger(resId: Int): Int

    fun translateKey(key: String): String?

    fun formatString(formatResId: Int, vararg args: Any): String
}
