/*
 * Keeps the accessibility filter list in a state flow and mirrors it to a private JSON file in app
 * storage. loadPreferences reads the file, decodes it and puts the result in the flow.
 * savePreferences replaces the flow value and then writes it back to the file. One mutex keeps
 * those two from interleaving, and read, decode or write failures are only logged, so the flow
 * keeps its last value.
 */
package no.calvadex.lib.data.accessibility

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import no.calvadex.lib.data.user.prefs.UserPrefs
import timber.log.Timber

class FileBackedAccessibilityPreferencesCache(
    val context: Context,
    val userPreferences: UserPrefs,
) : AccessibilityStore {
    /**
     * Starts empty, so until a load succeeds, collectors see no filters.
     */
    private val _preferences = MutableStateFlow<List<AccessibilityFilterItem>>(emptyList())
    override fun getPreferencesFlow(): StateFlow<List<AccessibilityFilterItem>> = _preferences
    private val mutex = Mutex()

    override suspend fun loadPreferences() {
        withContext(Dispatchers.IO) {
            try {
                // Under the lock a save runs wholly before or after the load, so the file read is
                // never older than the list it replaces.
                mutex.withLock {
                    // A missing file throws here and lands in the catch below, leaving the current
                    // list unchanged.
                    val string =
                        context.openFileInput(CACHE_FILE_NAME).bufferedReader().use { it.readText() }

                    _preferences.value =
                        Json.decodeFromString(
                            ListSerializer(AccessibilityFilterItem.serializer()),
                            string,
                        )
                }
            } catch (e: Exception) {
                Timber.e(e, "Failed loading accessibility preferences cache")
            }
        }
    }

    // Without the user preference enabled this is always true; otherwise at least one
    // enabled preference other than the toggle-all entry is required.
    override fun isLoaded(): Boolean =
            if (userPreferences.accessibilityFiltersDownloaded) {
                preferencesFlow.value.firstOrNull { it.isToggleAll.not() && it.isEnabled } != null
            } else {
                true
            }

    override suspend fun savePreferences(preferences: List<AccessibilityFilterItem>) {
        mutex.withLock {
            withContext(Dispatchers.IO) {
                // Set before writing, so if the write fails, the flow still holds the new list
                // while the file keeps the older one.
                _preferences.value = preferences

                writeCache()
            }
        }
    }

    /**
     * Must run under the mutex, as savePreferences does, since it serializes whatever _preferences
     * holds at that moment.
     */
    private fun writeCache() {
        try {
            val json =
                Json.encodeToString(
                    ListSerializer(AccessibilityFilterItem.serializer()),
                    _preferences.value,
                )
            // MODE_PRIVATE truncates any existing file, so each save replaces the whole cache
            // rather than appending.
            context.openFileOutput(CACHE_FILE_NAME, Context.MODE_PRIVATE).bufferedWriter().use {
                it.write(json)
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed writing to accessibility preferences cache")
        }
    }

    companion object {
        private const val CACHE_FILE_NAME = "accessibilityPreferencesCache.json"
    }
}
