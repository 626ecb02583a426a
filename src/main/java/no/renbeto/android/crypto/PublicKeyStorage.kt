/*
 * Stores a single CryptographicInfo as JSON in encrypted shared preferences under one fixed key. A
 * master key protects both the names and the values. saveKey overwrites the entry, and loadKey
 * reads it back or yields null when it is absent or unreadable. clearAll empties the whole file.
 */
package no.renbeto.android.crypto

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json

@SuppressLint("ApplySharedPref")
internal class PublicKeyStorage(
    context: Context,
) {
    /**
     * AES256_SIV encrypts preference names deterministically, so the same name can be looked up
     * again. Values use AES256_GCM.
     */
    private val preferences: SharedPreferences = EncryptedSharedPreferences.create(
        context,
        "PUBLIC_KEY_STORAGE_FILE_NAME",
        MasterKey.Builder(context)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build(),
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
    )

    suspend fun clearAll() {
        val editor = preferences.edit()
        editor.clear()
        // commit writes synchronously, which is why the ApplySharedPref lint warning is suppressed
        // for this class.
        editor.commit()
    }

    fun loadKey(): CryptographicInfo? {
        return preferences.getString("PUBLIC_KEY_STORAGE_KEY", null)?.decodeOrNull<CryptographicInfo>()
    }

    suspend fun saveKey(cryptographicInfo: CryptographicInfo) {
        val editor = preferences.edit()

        editor.putString(
            "PUBLIC_KEY_STORAGE_KEY",
            Json.encodeValue(CryptographicInfo.serializer(), cryptographicInfo)
        )

        editor.commit()
    }

    // Returns null when the text is missing or cannot be decoded
    private inline fun <reified T> String?.decodeOrNull(): T? {
        if (this == null) return null
        // Malformed JSON or a mismatched shape throws inside runCatching, and that failure becomes
        // null.
        return runCatching { Json.decodeFromString<T?>(this) }.getOrNull()
    }

    // Returns null when encoding fails
    private fun <T> Json.encodeValue(serializer: SerializationStrategy<T>, value: T): String? =
        runCatching { encodeToString(serializer, value) }.getOrNull()
}
