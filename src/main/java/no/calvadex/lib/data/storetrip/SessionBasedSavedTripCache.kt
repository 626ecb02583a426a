/*
 * Keeps the session's saved trips in memory as a StateFlow list and replaces that list under a
 * mutex on every write. A single save drops any trip with the same id, appends the new one and
 * re-sorts so the latest departures come first; a bulk save or clear sets the list as given.
 */
package no.calvadex.lib.data.storetrip

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import vellevo.StoredTripResult

/**
 * Holds the current session's saved trips in memory.
 */
internal class SessionBasedSavedTripCache : StoreTripLocalSource {

    private val trips = MutableStateFlow(listOf<StoredTripResult>())
    /**
     * Serialises the read-modify-write steps so two concurrent saves or deletes cannot each read
     * the old list and lose the other's change.
     */
    private val mutex = Mutex()

    override suspend fun clear() {
        saveStoreTrips(listOf())
    }

    override suspend fun saveStoreTrip(storeTrip: StoredTripResult) =
        mutex.withLock {
            withContext(Dispatchers.IO) {
                // With trips a and b saved, saving a new b removes the old b first, so each id
                // appears at most once.
                val removedExisting = trips.value.filterNot { it.id == storeTrip.id }
                trips.value = (removedExisting + listOf(storeTrip)).sortedWith(TripDescendingComparator())
            }
        }

    override suspend fun saveStoreTrips(velleVo: List<StoredTripResult>) =
        mutex.withLock {
            withContext(Dispatchers.IO) {
                // Kept in the given order; only saveStoreTrip re-sorts.
                trips.value = velleVo
            }
        }

    override suspend fun deleteStoreTrip(storeTripId: String) =
        mutex.withLock {
            withContext(Dispatchers.IO) {
                val withoutDeleted = trips.value.filterNot { it.id == storeTripId }
                trips.value = withoutDeleted
            }
        }

    /**
     * Collectors get the current list at once, then each replacement.
     */
    override fun observeStoreTrips(): StateFlow<List<StoredTripResult>> =
        trips
}
