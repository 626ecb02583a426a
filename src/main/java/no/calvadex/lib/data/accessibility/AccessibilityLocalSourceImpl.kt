/*
 * Flattens option groups into one in-memory list for lookups by id, and writes that list as a JSON
 * array to a private app file, which load() reads back. saveOptions sets the memory copy before
 * writing, so getOption sees the new options even if the write then fails.
 */
package no.calvadex.lib.data.accessibility

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import timber.log.Timber

/** The stop place's accessibility options last fetched, kept in memory and in a file so they outlive the process. */
class AccessibilityLocalSourceImpl(private val context: Context) : AccessibilityLocalSource {
    @Volatile
    private var options: List<AccessibilityItems.OptionItem> = emptyList()

    override fun cacheOptions(list: List<AccessibilityItems.OptionItem>) {
        options = list
    }

    override fun getOption(optionId: String): AccessibilityItems.OptionItem? = options.find { it.id == optionId }

    override suspend fun saveOptions(list: List<AccessibilityOptionGroup>) {
        val all = list.flatMap { it.optionList }
        cacheOptions(all)
        withContext(Dispatchers.IO) {
            val json = JSONArray(all.map { option ->
                JSONObject().put("id", option.id).put("description", option.description)
                    .put("details", JSONArray(option.details)).put("icon", option.icon)
            })
            // MODE_PRIVATE replaces the whole file on each save, so the file holds only the latest
            // list.
            context.openFileOutput(CACHE_FILE_NAME, Context.MODE_PRIVATE).bufferedWriter().use { it.write(json.toString()) }
        }
    }

    /** Reads the options saved last; without a file the cache stays as it is. */
    suspend fun load() {
        withContext(Dispatchers.IO) {
            try {
                val json = JSONArray(context.openFileInput(CACHE_FILE_NAME).bufferedReader().use { it.readText() })
                // cacheOptions runs only after the whole array has parsed, so a malformed file
                // leaves the previous list untouched.
                cacheOptions((0 until json.length()).map { index ->
                    val option = json.getJSONObject(index)
                    val details = option.getJSONArray("details")
                    // put drops a key whose value is null, so an absent icon key restores null
                    // instead of an empty string.
                    AccessibilityItems.OptionItem(
                        description = option.getString("description"),
                        details = (0 until details.length()).map(details::getString),
                        id = option.getString("id"),
                        icon = option.optString("icon").takeIf { option.has("icon") },
                    )
                })
            } catch (e: Exception) {
                Timber.e(e, "Failed loading stop place accessibility cache")
            }
        }
    }

    private companion object {
        const val CACHE_FILE_NAME = "stopPlaceAccessibilityCache.json"
    }
}
