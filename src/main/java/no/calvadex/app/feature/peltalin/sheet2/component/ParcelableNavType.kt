/*
 * Lets a Parcelable type travel as a navigation argument: routes carry it as URL-encoded JSON
 * through the given serializer, while a Bundle stores it as a Parcelable. serializeAsValue and
 * parseValue must stay mirror images. A null value is written as the text null, which fails to
 * decode as T, so parseValue turns it back into null.
 */
package no.calvadex.app.feature.peltalin.sheet2.component

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavType
import java.net.URLDecoder
import java.net.URLEncoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import timber.log.Timber

/**
 * A [NavType] for [Parcelable] types that uses JSON serialization for nav arguments
 * and [Parcelable] bundling for values stored in the saved state.
 */
public class ParcelableNavType<T : Parcelable>(
    private val clazz: Class<T>,
    private val serializer: KSerializer<T>
) : NavType<T?>(
    /* isNullableAllowed = */ true
) {

    override val name: String = clazz.name

    @Suppress("DEPRECATION")
    override fun put(
        bundle: Bundle,
        key: String,
        value: T?
    ) {
        bundle.putParcelable(key, value)
    }

    @Suppress("DEPRECATION")
    override fun get(
        bundle: Bundle,
        key: String
    ): T? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // From API 33 the typed lookup checks the stored value against clazz.
        bundle.getParcelable(key, clazz)
    } else {
        bundle.getParcelable(key)
    }

    override fun parseValue(value: String): T? = try {
        val decodedValue = URLDecoder.decode(value, Charsets.UTF_8.name())
        Json.decodeFromString(serializer, decodedValue)
    } catch (e: Exception) {
        Timber.e(e)
        null
    }

    override fun serializeAsValue(value: T?): String {
        val serialized = value?.let { Json.encodeToString(serializer, it) } ?: "null"
        // Example: {"a":1} becomes %7B%22a%22%3A1%7D, which parseValue decodes back to the same
        // JSON.
        return URLEncoder.encode(serialized, Charsets.UTF_8.name())
    }
}
