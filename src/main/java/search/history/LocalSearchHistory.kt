/*
 * Keeps a search history for one source in SharedPreferences as JSON. It stores a single latest
 * travel search under one key and a list of place and stop-place searches under another. Every
 * read and write first calls migrateIfNeeded, which upgrades an older stored list once and then
 * records the latest version. getEntries puts the travel search ahead of the places and treats
 * data it cannot decode as empty instead of failing.
 */
package search.history

import android.content.Context
import androidx.core.content.edit
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import no.calvadex.lib.data.common.prependLimited
import timber.log.Timber

internal class LocalSearchHistory(
    context: Context,
    historySource: String,
    private val json: Json,
) : SearchFlow {
    /**
     * Each history source gets its own preferences file, so clearing one source leaves the others
     * alone.
     */
    private val preferences =
        context.getSharedPreferences(PREFS_PREFIX + historySource, Context.MODE_PRIVATE)

    /**
     * Reads 1 when no version has been written, so a file without a version goes through
     * migrateIfNeeded once.
     */
    private val version: Int
        get() = preferences.getInt(VERSION_KEY, 1)

    /**
     * Also removes the version key, so the next access reads version 1 again. With no places
     * stored, migration then only rewrites the latest version.
     */
    override fun clear() {
        preferences.edit {
            clear()
        }
    }

    /**
     * Any exception while decoding either key is logged, and that part becomes an empty list, so
     * one corrupt value does not hide the other.
     */
    @Suppress("TooGenericExceptionCaught")
    override fun getEntries(): List<SearchHistoryEntry> {
        migrateIfNeeded()

        val travelSearch =
            try {
                preferences.getString(TRAVEL_SEARCH_KEY, null)?.let {
                    listOf(json.decodeFromString(SearchHistoryEntry.serializer(), it))
                }.orEmpty()
            } catch (e: Exception) {
                Timber.d("Not able to decode travel search")
                emptyList()
            }
        val placeList =
            try {
                preferences.getString(PLACES_LIST_KEY, null)?.let {
                    json.decodeFromString(
                        ListSerializer(SearchHistoryEntry.serializer()),
                        it,
                    )
                }.orEmpty()
            } catch (e: Exception) {
                Timber.d("Not able to decode place list")
                emptyList()
            }
        return travelSearch + placeList
    }

    override fun addEntry(entry: SearchHistoryEntry) {
        migrateIfNeeded()
        when (entry) {
            is SearchHistoryEntry.StopPlace, is SearchHistoryEntry.PlaceSearch -> {
                // A missing key and the list blanked after a failed migration both start from an
                // empty list here.
                val jsonArray = preferences.getString(PLACES_LIST_KEY, "").orEmpty()
                val existing =
                    if (jsonArray.isEmpty()) {
                        mutableListOf()
                    } else {
                        json
                            .decodeFromString(ListSerializer(SearchHistoryEntry.serializer()), jsonArray)
                            .toMutableList()
                    }

                // Drops an older entry for the same place before prepending, so a repeated place
                // moves to the front instead of appearing twice.
                existing.removeAll { getEntryId(it) == getEntryId(entry) }

                // Keeps at most 10 entries, newest first
                val newList = existing.prependLimited(entry, 10)
                val newArray = json.encodeToString(ListSerializer(SearchHistoryEntry.serializer()), newList)

                preferences.edit { putString(PLACES_LIST_KEY, newArray) }
            }

            is SearchHistoryEntry.TravelSearch -> {
                // Only one travel search is kept, and each new one overwrites the previous one.
                val entryStr = json.encodeToString(SearchHistoryEntry.serializer(), entry)
                preferences.edit { putString(TRAVEL_SEARCH_KEY, entryStr) }
            }
        }
    }

    private fun getEntryId(entry: SearchHistoryEntry): String? =
        when (entry) {
            is SearchHistoryEntry.PlaceSearch -> entry.place.id
            is SearchHistoryEntry.StopPlace -> entry.place.id
            else -> null
        }

    private fun migrateIfNeeded() {
        val storedVersion = version
        if (storedVersion == LATEST_VERSION) {
            Timber.d("Already on latest version")
            return
        }

        val places = preferences.getString(PLACES_LIST_KEY, "") ?: ""
        if (places.isEmpty()) {
            markVersionLatest()
            return
        }

        val migrator = SearchHistoryMigrator(json)
        // On failure the list is blanked. The finally block marks the latest version either way,
        // so a failing migration is tried once and not on later calls.
        try {
            val migratedPlaces = migrator.migrate(places)
            preferences.edit { putString(PLACES_LIST_KEY, migratedPlaces) }
        } catch (e: Exception) {
            Timber.e(e, "Failed to migrate from $storedVersion to $LATEST_VERSION")

            preferences.edit { putString(PLACES_LIST_KEY, "") }
        } finally {
            markVersionLatest()
        }
    }

    private fun markVersionLatest() {
        preferences.edit { putInt(VERSION_KEY, LATEST_VERSION) }
    }

    companion object {
        private const val PREFS_PREFIX = "SearchHistory"

        private const val TRAVEL_SEARCH_KEY = "travel_search"
        private const val PLACES_LIST_KEY = "places_list"

        private const val VERSION_KEY = "version"

        private const val LATEST_VERSION = 2
    }
}
