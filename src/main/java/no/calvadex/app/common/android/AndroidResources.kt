/*
 * Implements ResourceProvider by forwarding almost every call to a BffStringResources. By default
 * that object is built from the context and a BffStringRepository that Koin resolves lazily.
 * translateKey is the only method with logic of its own: it tries the downloaded string first and
 * then the app's bundled string resource with the same name.
 */
package no.calvadex.app.common.android

import android.content.Context
import android.graphics.drawable.Drawable
import no.calvadex.app.common.android.stringbff.BffStringRepository
import no.calvadex.app.common.android.stringbff.BffStringResources
import org.koin.java.KoinJavaComponent
import travel.model.ThemeColor

class AndroidResources(
    private val context: Context,
    private val downloadStrings: BffStringResources =
        BffStringResources(
            bffStringRepositoryLazy = KoinJavaComponent.inject(BffStringRepository::class.java),
            appContext = context,
        ),
) : ResourceProvider {
    override fun getColorAttr(attr: Int): Int = downloadStrings.getDimensionPixelSize(attr)

    override fun getVehicleColor(themeColor: ThemeColor): Int = downloadStrings.resolveThemeColor(themeColor)

    override fun getDrawable(resId: Int): Drawable? = downloadStrings.getDrawable(resId)

    override fun getPluralFormatted(
        resId: Int,
        quantity: Int,
        vararg formatArgs: Any,
    ): String = downloadStrings.getFormattedPluralString(resId, quantity, *formatArgs)

    override fun getString(resId: Int): String = downloadStrings.getString(resId)

    override fun getPluralString(
        resId: Int,
        quantity: Int,
    ): String = downloadStrings.getPluralString(resId, quantity)

    override fun getDimen(resId: Int): Int = downloadStrings.getColor(resId)

    override fun getInteger(resId: Int): Int = downloadStrings.dpToPx(resId)

    override fun translateKey(key: String): String? {
        // An empty downloaded string counts as missing and falls through to the bundled lookup.
        // For example, key "greeting" mapped to "" continues to getIdentifier, and if the app has
        // no string resource with that name, getIdentifier returns 0 and the result is null.
        val stringOrNull = downloadStrings.getStringOrNull(key)
        return stringOrNull.takeIf { it.isNullOrEmpty().not() } ?: run {
            val stringResourceId = context.resources.getIdentifier(key, "string", context.packageName)
            when (stringResourceId) {
                0 -> null
                else -> getString(stringResourceId)
            }
        }
    }

    override fun formatString(
        formatResId: Int,
        vararg args: Any,
    ): String = downloadStrings.getString(formatResId, * args)
}
