package no.calvadex.app.common.extensions

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

/**
 * Gets a parcelable extra with support for both SDK 33+ and older versions.
 * @param key The key of the extra to retrieve
 * @return The parcelable extra or null if not found
 */
inline fun <reified T : Parcelable> Intent.getParcelableExtraCompat(key: String): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // The typed overload exists from API 33 (TIRAMISU); older versions use the deprecated
        // untyped one.
        this.getParcelableExtra(key, T::class.java)
    } else {
        // Before API 33 no class is passed, so the stored value is not checked against T here.
        @Suppress("DEPRECATION")
        this.getParcelableExtra(key)
    }

/**
 * Gets a parcelable value with support for both SDK 33+ and older versions.
 * @param key The key of the value to retrieve
 * @return The parcelable value or null if not found
 */
inline fun <reified T : Parcelable> Bundle.getParcelableCompat(key: String): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelable(key, T::class.java)
    } else {
        // The as T? cast keeps null when the key is absent instead of throwing.
        @Suppress("DEPRECATION")
        getParcelable(key) as T?
    }

/**
 * Gets a serializable extra with support for both SDK 33+ and older versions.
 * @param key The key of the extra to retrieve
 * @return The serializable extra or null if not found
 */
inline fun <reified T : Serializable> Intent.getSerializableExtraCompat(key: String): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // Same version split as above; the class argument lets the platform check the stored type.
        this.getSerializableExtra(key, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        this.getSerializableExtra(key) as T?
    }

/**
 * Gets a serializable value with support for both SDK 33+ and older versions.
 * @param key The key of the value to retrieve
 * @return The serializable value or null if not found
 */
inline fun <reified T : Serializable> Bundle.getSerializableCompat(key: String): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        this.getSerializable(key, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        this.getSerializable(key) as T?
    }
