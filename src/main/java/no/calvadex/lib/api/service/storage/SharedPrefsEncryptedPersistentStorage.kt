/*
 * Keeps a single string ID and a registration flag in an encrypted SharedPreferences file. Reads
 * go straight to the preferences, while the two suspend writers share one Mutex so their edits run
 * one at a time.
 */
package no.calvadex.lib.api.service.storage

import android.content.Context
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class SharedPrefsEncryptedPersistentStorage(
    context: Context,
) : StorageService {
    private val mutex = Mutex()

    /**
     * Built during construction with an AES256-GCM master key, with preference keys encrypted by
     * AES256-SIV and values by AES256-GCM. Any exception from create is thrown from the
     * constructor.
     */
    private val preferences =
        EncryptedSharedPreferences.create(
            context,
            DEVICE_INFO_STORAGE_FILE_NAME,
            MasterKey.Builder(context)
                .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                .build(),
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
        )

    override fun getStoredValue(): String? = preferences.getString(DEVICE_ID_KEY, null)

    /**
     * Stays false until clearStorage runs, even when an ID is already stored.
     */
    override fun hasStoredValue(): Boolean = preferences.getBoolean(DEVICE_ID_REGISTERED_KEY, false)

    override suspend fun storeValue(id: String) {
        mutex.withLock {
            with(preferences.edit()) {
                putString(DEVICE_ID_KEY, id)
                // apply updates the in-memory values at once and writes to disk in the background,
                // so the mutex orders the edits but not the disk writes.
                apply()
            }
        }
    }

    override suspend fun clearStorage() {
        mutex.withLock {
            with(preferences.edit()) {
                putBoolean(DEVICE_ID_REGISTERED_KEY, true)
                apply()
            }
        }
    }

    companion object {
        private const val DEVICE_INFO_STORAGE_FILE_NAME = "DEVICE_INFO_STORAGE_FILE_NAME"
        private const val DEVICE_ID_KEY = "DEVICE_ID_KEY"
        private const val DEVICE_ID_REGISTERED_KEY = "DEVICE_ID_REGISTERED"
    }
}
