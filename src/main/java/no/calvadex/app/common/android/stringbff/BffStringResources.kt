package no.calvadex.app.common.android.stringbff

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources
import glance.TetGlanceTheme
import kotlinx.coroutines.flow.StateFlow
import no.calvadex.lib.data.stringres.model.LocalizedString
import no.calvadex.lib.data.stringres.model.BFFStrings
import travel.model.ThemeColor
import java.util.Locale

/**
 * Provides BFF strings synchronously for simple components.
 *
 * This class reads the current value of [BffStringRepository.observeStrings] and falls back to the regular Android resources when a
 * string is not in the cache.
 */
class BffStringResources(
    bffStringRepositoryLazy: Lazy<BffStringRepository>,
    private val appContext: Context
) {
    /**
     * The repository is resolved and the flow captured once, at construction. Each call reads the
     * flow's current value, so later cache updates are seen without re-subscribing.
     */
    private val stringsFlow = bffStringRepositoryLazy.value.observeStrings()

    /**
     * The locale is read once, at construction. A later change of the default locale does not
     * change which language is picked.
     */
    private val locale = Locale.getDefault()

    /**
     * Converts dp value to pixels.
     *
     * @param dp Density-independent pixels
     * @return Pixel value for current screen density
     */
    fun dpToPx(dp: Int): Int = (dp * appContext.resources.displayMetrics.density).toInt()

    /**
     * Returns a color from color resources.
     *
     * @param colorRes Color resource ID
     * @return Color integer value
     */
    fun getColor(colorRes: Int): Int = appContext.getColor(colorRes)

    /**
     * Resolves a theme color to an integer color based on current dark mode.
     *
     * @param themeColor The themed color containing light and dark variants
     * @return The resolved color as an integer
     */
    fun resolveThemeColor(themeColor: ThemeColor): Int {
        // Dark mode is checked on every call, so the result follows the current setting.
        val colorHex =
            if (TetGlanceTheme.isDarkMode(appContext)) {
                themeColor.dark // Dark variant
            } else {
                themeColor.light // Light variant
            }
        // A malformed hex string gives a fixed gray instead of an exception.
        return try {
            // Use Android's built-in color parsing which handles both 6-digit and 8-digit hex
            Color.parseColor(colorHex)
        } catch (e: IllegalArgumentException) {
            // Fallback to gray if parsing fails
            Color.parseColor("#757575")
        }
    }

    /**
     * Returns a dimension in pixels from dimension resources.
     *
     * @param dimensionRes Dimension resource ID
     * @return Dimension value in pixels
     */
    fun getDimensionPixelSize(dimensionRes: Int): Int =
        appContext.resources.getDimensionPixelSize(
            dimensionRes
        )

    /**
     * Returns a drawable from resources.
     *
     * @param drawableRes Drawable resource ID
     * @return The drawable, or null if not found
     */
    fun getDrawable(drawableRes: Int): Drawable? =
        AppCompatResources.getDrawable(
            appContext,
            drawableRes
        )

    /**
     * Returns a plural string with the given quantity applied.
     *
     * @param id String resource ID
     * @param count Quantity
     * @return Formatted plural string
     */
    fun getPluralString(
        id: Int,
        count: Int
    ): String {
        // The resource entry name is the BFF lookup key, so BFF keys must match the names in the
        // Android resources. An id with no resource entry throws here, before either source is
        // tried.
        val resourceName = appContext.resources.getResourceEntryName(id)
        val stringItem = stringsFlow.value.stringItems[resourceName]

        return if (stringItem != null) {
            // The cast throws if the chosen language's entry is not a PluralValue. In that case
            // there is no fallback to Android resources.
            val pluralValue =
                when (locale.language.lowercase()) {
                    "nn" -> stringItem.nn
                    "nb", "no" -> stringItem.nb
                    else -> stringItem.en
                } as LocalizedString.PluralValue

            val text =
                if (count == 1) {
                    pluralValue.one
                } else {
                    pluralValue.other
                }
            // The count is the only format argument, so the template can reference only it, for
            // example %d.
            String.format(locale, text, count)
        } else {
            // Fallback to regular Android string
            appContext.resources.getQuantityString(id, count)
        }
    }

    /**
     * Returns a formatted plural string with quantity and additional format arguments.
     *
     * The template is formatted with (count, *formatArgs).
     *
     * @param id String resource ID
     * @param count Quantity
     * @param formatArgs Additional format arguments
     * @return Formatted plural string
     */
    fun getFormattedPluralString(
        id: Int,
        count: Int,
        vararg formatArgs: Any
    ): String {
        val resourceName = appContext.resources.getResourceEntryName(id)
        val stringItem = stringsFlow.value.stringItems[resourceName]
        // The count always comes first. For count 3 and formatArgs ("Oslo"), this gives [3,
        // "Oslo"], so templates use %1$d for the count and %2$s for the text. The Android fallback
        // receives the same list.
        val allArgs = listOf(count) + formatArgs.toList()

        return if (stringItem != null) {
            // The cast throws if the chosen language's entry is not a PluralValue. There is no
            // fallback to Android resources then.
            val pluralValue =
                when (locale.language.lowercase()) {
                    "nn" -> stringItem.nn
                    "nb", "no" -> stringItem.nb
                    else -> stringItem.en
                } as LocalizedString.PluralValue

            val text =
                if (count == 1) {
                    pluralValue.one
                } else {
                    pluralValue.other
                }
            String.format(locale, text, *allArgs.toTypedArray())
        } else {
            // Fallback to regular Android string
            appContext.resources.getQuantityString(id, count, *allArgs.toTypedArray())
        }
    }

    /**
     * Returns a string resource by ID.
     *
     * @param id String resource ID
     * @return String value
     */
    fun getString(
        id: Int
    ): String {
        val resourceName = appContext.resources.getResourceEntryName(id)
        val stringItem = stringsFlow.value.stringItems[resourceName]

        return if (stringItem != null) {
            // "no" is treated as bokmål. Any language other than nn, nb or no falls back to
            // English.
            when (locale.language.lowercase()) {
                "nn" -> (stringItem.nn as LocalizedString.StringValue).value
                "nb", "no" -> (stringItem.nb as LocalizedString.StringValue).value
                else -> (stringItem.en as LocalizedString.StringValue).value
            }
        } else {
            // Fallback to regular Android string
            appContext.getString(id)
        }
    }

    /**
     * Returns a formatted string with the given arguments.
     *
     * @param id String resource ID
     * @param formatArgs Format arguments
     * @return Formatted string
     */
    fun getString(
        id: Int,
        vararg formatArgs: Any
    ): String {
        val resourceName = appContext.resources.getResourceEntryName(id)
        val stringItem = stringsFlow.value.stringItems[resourceName]

        return if (stringItem != null) {
            val template =
                when (locale.language.lowercase()) {
                    "nn" -> (stringItem.nn as LocalizedString.StringValue).value
                    "nb", "no" -> (stringItem.nb as LocalizedString.StringValue).value
                    else -> (stringItem.en as LocalizedString.StringValue).value
                }
            String.format(locale, template, *formatArgs)
        } else {
            // Fallback to regular Android string
            appContext.getString(id, *formatArgs)
        }
    }

    /**
     * Returns a string from BFF by key, or null if not found.
     *
     * @param key The BFF resource key
     * @return The localized string or null if not found
     */
    fun getStringOrNull(key: String): String? {
        // The key is used as given, without any resource lookup. A missing key returns null, but
        // an entry that is not a StringValue still throws on the cast.
        val stringItem = stringsFlow.value.stringItems[key] ?: return null

        return when (locale.language.lowercase()) {
            "nn" -> (stringItem.nn as LocalizedString.StringValue).value
            "nb", "no" -> (stringItem.nb as LocalizedString.StringValue).value
            else -> (stringItem.en as LocalizedString.StringValue).value
        }
    }

    /**
     * Returns a reactive flow of BFF strings.
     *
     * Use this when you need to react to string changes during the lifetime of the component. For one-time synchronous access, use [getString]
     * instead.
     *
     * @return StateFlow of BFF localized strings
     */
    fun getStringsFlow(): StateFlow<BFFStrings> = stringsFlow
}
