/*
 * Reads and writes Bundle values: builds a one-entry Boolean bundle, reads enums with the typed or
 * legacy getSerializable call chosen by API level, and writes a value by switching on its runtime
 * type.
 */
package no.calvadex.app.common.extensions

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

fun createBooleanBundle(
    key: String,
    value: Boolean,
) = Bundle().apply { putBoolean(key, value) }

inline fun <reified T : Enum<T>> Bundle.getEnumOrDefault(
    key: String,
    default: T,
): T {
    // getSerializable(String, Class) is only available from API 33
    val value =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getSerializable(key, T::class.java)
        } else {
            @Suppress("DEPRECATION")
            getSerializable(key) as? T
        }
    // A null from either branch, as for a missing key, yields default.
    return value ?: default
}

/**
 * Same read as getEnumOrDefault, but returns null instead of a default.
 */
inline fun <reified T : Enum<T>> Bundle.getEnum(key: String): T? =
    // getSerializable(String, Class) is only available from API 33
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getSerializable(key, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        getSerializable(key) as? T
    }

fun <T> Bundle.putAnyValue(
    key: String,
    value: T,
) {
    // Order matters: String is matched before CharSequence and Bundle before Parcelable, because
    // String is a CharSequence and Bundle is Parcelable; any unmatched type, null included, throws
    // IllegalStateException.
    when (value) {
        is Boolean -> putBoolean(key, value)
        is String -> putString(key, value)
        is Int -> putInt(key, value)
        is Short -> putShort(key, value)
        is Long -> putLong(key, value)
        is Byte -> putByte(key, value)
        is ByteArray -> putByteArray(key, value)
        is Char -> putChar(key, value)
        is CharArray -> putCharArray(key, value)
        is CharSequence -> putCharSequence(key, value)
        is Float -> putFloat(key, value)
        is Bundle -> putBundle(key, value)
        is Parcelable -> putParcelable(key, value)
        is Serializable -> putSerializable(key, value)
        else -> error("Type of property $key is not supported")
    }
}
