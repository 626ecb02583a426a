/*
 * Wraps an Android Context so that string and plural lookups come from a ResourceProvider, while
 * every other resource request goes to the base context's own Resources. Each getResources call
 * builds a ResourceWrapper around the base Resources, passing its assets, display metrics and
 * configuration to the Resources superclass constructor. The wrapper forwards almost every getter
 * to originalResources. The two getString overloads and the two getQuantityString overloads go
 * instead to the provider's getString, formatString, getPluralString and getPluralFormatted.
 * getText, getQuantityText, getStringArray, getTextArray and getValue still read the original
 * resources, so text fetched through those paths never passes through the provider.
 */
package no.calvadex.app.common.android.stringbff

import android.annotation.SuppressLint
import android.content.Context
import android.content.ContextWrapper
import android.content.res.AssetFileDescriptor
import android.content.res.AssetManager
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.Resources
import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import android.content.res.loader.ResourcesLoader
import android.graphics.Movie
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.TypedValue
import androidx.annotation.RequiresApi
import androidx.compose.runtime.internal.StabilityInferred
import monitoring.datadog.AppLogger
import monitoring.datadog.LogLevel
import no.calvadex.app.common.android.ResourceProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.xmlpull.v1.XmlPullParserException
import timber.log.Timber
import java.io.IOException
import java.io.InputStream

/**
 * Only getResources is overridden here; every other Context call goes through ContextWrapper to
 * the base context unchanged.
 */
@StabilityInferred(parameters = 0)
class CachedStringsContextWrapper(
    baseContext: Context,
    private val resourceProvider: ResourceProvider,
) : ContextWrapper(baseContext) {
    /**
     * A new ResourceWrapper is allocated on every call and nothing is cached, so two calls return
     * different Resources instances even though both delegate to the same base Resources.
     */
    override fun getResources(): Resources =
        // super call, as calling getResources() here would recurse
        super.getResources().let { res ->
            ResourceWrapper(
                originalResources = res,
                overriddenResources = resourceProvider,
                assets = res.assets,
                metrics = res.displayMetrics,
                config = res.configuration,
            )
        }

    /**
     * Subclasses Resources so it can be returned wherever Resources is expected. Every overridden
     * getter reads originalResources, but any Resources method not overridden here runs on the
     * superclass state built from the same assets, metrics and configuration. KoinComponent is
     * implemented so updateConfiguration can look up an AppLogger.
     */
    @SuppressLint("UseCompatLoadingForColorStateLists", "UseCompatLoadingForDrawables", "DiscouragedApi")
    class ResourceWrapper(
        val originalResources: Resources,
        val overriddenResources: ResourceProvider,
        assets: AssetManager,
        metrics: DisplayMetrics,
        config: Configuration,
    ) : Resources(assets, metrics, config),
        KoinComponent {
        override fun getAnimation(id: Int): XmlResourceParser = originalResources.getAnimation(id)

        override fun getBoolean(id: Int): Boolean = originalResources.getBoolean(id)

        @Deprecated("Deprecated in Java")
        override fun getColor(id: Int): Int = originalResources.getColor(id)

        @Deprecated("Deprecated in Java")
        override fun getColorStateList(id: Int): ColorStateList = originalResources.getColorStateList(id)

        /**
         * Returns the original's current configuration, not the snapshot passed to the superclass,
         * so it reflects later updates made through updateConfiguration.
         */
        override fun getConfiguration(): Configuration = originalResources.configuration

        override fun getDimension(id: Int): Float = originalResources.getDimension(id)

        override fun getDimensionPixelOffset(id: Int): Int = originalResources.getDimensionPixelOffset(id)

        override fun getDimensionPixelSize(id: Int): Int = originalResources.getDimensionPixelSize(id)

        /**
         * Like getConfiguration, this follows the original's live metrics rather than the copy
         * given to the constructor.
         */
        override fun getDisplayMetrics(): DisplayMetrics = originalResources.displayMetrics

        @Deprecated("Deprecated in Java")
        override fun getDrawable(id: Int): Drawable = originalResources.getDrawable(id)

        @Deprecated("Deprecated in Java")
        override fun getDrawableForDensity(
            id: Int,
            density: Int,
        ): Drawable? = originalResources.getDrawableForDensity(id, density)

        @RequiresApi(Build.VERSION_CODES.Q)
        override fun getFloat(id: Int): Float = originalResources.getFloat(id)

        @RequiresApi(Build.VERSION_CODES.O)
        override fun getFont(id: Int): Typeface = originalResources.getFont(id)

        override fun getFraction(
            id: Int,
            base: Int,
            pbase: Int,
        ): Float = originalResources.getFraction(id, base, pbase)

        /**
         * Identifiers are resolved against the original resources. A string id found this way and
         * then passed to getString is still answered by the provider.
         */
        override fun getIdentifier(
            name: String?,
            defType: String?,
            defPackage: String?,
        ): Int = originalResources.getIdentifier(name, defType, defPackage)

        override fun getIntArray(id: Int): IntArray = originalResources.getIntArray(id)

        override fun getInteger(id: Int): Int = originalResources.getInteger(id)

        override fun getLayout(id: Int): XmlResourceParser = originalResources.getLayout(id)

        @Deprecated("Deprecated in Java")
        override fun getMovie(id: Int): Movie = originalResources.getMovie(id)

        // intercept
        override fun getQuantityString(
            id: Int,
            quantity: Int,
            vararg formatArgs: Any,
        ): String = overriddenResources.getPluralFormatted(id, quantity, *formatArgs)

        /**
         * Not intercepted: unlike getQuantityString, this returns the bundled plural text, so
         * provider values are not seen by callers that use getQuantityText.
         */
        override fun getQuantityText(
            id: Int,
            quantity: Int,
        ): CharSequence = originalResources.getQuantityText(id, quantity)

        override fun getResourceEntryName(resid: Int): String = originalResources.getResourceEntryName(resid)

        override fun getResourceName(resid: Int): String = originalResources.getResourceName(resid)

        override fun getResourcePackageName(resid: Int): String = originalResources.getResourcePackageName(resid)

        override fun getResourceTypeName(resid: Int): String = originalResources.getResourceTypeName(resid)

        // intercept
        override fun getString(id: Int): String = overriddenResources.getString(id)

        /**
         * String arrays are always read from the original resources; the provider is not consulted
         * for array entries.
         */
        override fun getStringArray(id: Int): Array<String> = originalResources.getStringArray(id)

        /**
         * Plain getText bypasses the provider, so a caller using getText(id) and one using
         * getString(id) can receive different text for the same id.
         */
        override fun getText(id: Int): CharSequence = originalResources.getText(id)

        override fun getTextArray(id: Int): Array<CharSequence> = originalResources.getTextArray(id)

        /**
         * The TypedValue is filled from the original resources, so a string read this way comes
         * from the bundled value, not the provider.
         */
        override fun getValue(
            id: Int,
            outValue: TypedValue?,
            resolveRefs: Boolean,
        ) {
            originalResources.getValue(id, outValue, resolveRefs)
        }

        override fun getValueForDensity(
            id: Int,
            density: Int,
            outValue: TypedValue?,
            resolveRefs: Boolean,
        ) {
            originalResources.getValueForDensity(id, density, outValue, resolveRefs)
        }

        override fun getXml(id: Int): XmlResourceParser = originalResources.getXml(id)

        override fun obtainAttributes(
            set: AttributeSet?,
            attrs: IntArray?,
        ): TypedArray = originalResources.obtainAttributes(set, attrs)

        override fun obtainTypedArray(id: Int): TypedArray = originalResources.obtainTypedArray(id)

        override fun openRawResource(id: Int): InputStream = originalResources.openRawResource(id)

        override fun openRawResourceFd(id: Int): AssetFileDescriptor = originalResources.openRawResourceFd(id)

        @Throws(XmlPullParserException::class)
        override fun parseBundleExtra(
            tagName: String?,
            attrs: AttributeSet?,
            outBundle: Bundle?,
        ) {
            originalResources.parseBundleExtra(tagName, attrs, outBundle)
        }

        @Throws(IOException::class, XmlPullParserException::class)
        override fun parseBundleExtras(
            parser: XmlResourceParser?,
            outBundle: Bundle?,
        ) {
            originalResources.parseBundleExtras(parser, outBundle)
        }

        /**
         * Loaders are added to the original resources, which is where every delegated lookup here
         * goes.
         */
        @RequiresApi(Build.VERSION_CODES.R)
        override fun addLoaders(vararg loaders: ResourcesLoader?) {
            originalResources.addLoaders(*loaders)
        }

        @RequiresApi(Build.VERSION_CODES.R)
        override fun removeLoaders(vararg loaders: ResourcesLoader?) {
            originalResources.removeLoaders(*loaders)
        }

        /**
         * Forwards configuration changes to the original resources, which the delegated getters
         * and getConfiguration read.
         */
        @Deprecated("Deprecated in Java")
        @SuppressLint("TimberArgCount")
        override fun updateConfiguration(
            config: Configuration?,
            metrics: DisplayMetrics?,
        ) {
            // Any Exception from the update is caught, so the caller returns normally and the
            // original's configuration may be left as it was before the call.
            try {
                originalResources.updateConfiguration(config, metrics)
            } catch (exception: Exception) {
                // failures are logged and swallowed
                Timber.e(exception, "CachedStringsContextWrapper.ResourceWrapper.updateConfiguration failed")
                // The AppLogger is fetched from Koin only when a failure occurs. That lookup needs
                // an AppLogger definition registered at that time. The error is logged at Info
                // level here, while the Timber line above logs it as an error.
                get<AppLogger>().log(
                    "CachedStringsContextWrapper.ResourceWrapper.updateConfiguration failed",
                    LogLevel.Info,
                    exception,
                )
            }
        }

        /**
         * The themed overloads pass the theme through unchanged, so theme attribute resolution
         * happens entirely in the original resources.
         */
        override fun getColor(
            id: Int,
            theme: Theme?,
        ): Int = originalResources.getColor(id, theme)

        override fun getColorStateList(
            id: Int,
            theme: Theme?,
        ): ColorStateList = originalResources.getColorStateList(id, theme)

        override fun getDrawable(
            id: Int,
            theme: Theme?,
        ): Drawable = originalResources.getDrawable(id, theme)

        /**
         * Returns null when the original has no drawable for the id at that density, matching the
         * non-themed overload above.
         */
        override fun getDrawableForDensity(
            id: Int,
            density: Int,
            theme: Theme?,
        ): Drawable? = originalResources.getDrawableForDensity(id, density, theme)

        // intercept
        override fun getQuantityString(
            id: Int,
            quantity: Int,
        ): String = overriddenResources.getPluralString(id, quantity)

        // intercept
        override fun getString(
            id: Int,
            vararg formatArgs: Any,
        ): String = overriddenResources.formatString(id, *formatArgs)

        /**
         * Not intercepted: the fallback def and the text both come from the original resources.
         */
        override fun getText(
            id: Int,
            def: CharSequence?,
        ): CharSequence = originalResources.getText(id, def)

        /**
         * This name-based lookup also reads the original resources, so named string values bypass
         * the provider as well.
         */
        override fun getValue(
            name: String?,
            outValue: TypedValue?,
            resolveRefs: Boolean,
        ) {
            originalResources.getValue(name, outValue, resolveRefs)
        }

        /**
         * The TypedValue overload of openRawResource also delegates, so raw streams always come
         * from the bundled resources.
         */
        override fun openRawResource(
            id: Int,
            value: TypedValue?,
        ): InputStream = originalResources.openRawResource(id, value)
    }
}
