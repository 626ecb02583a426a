/*
 * Uploads locally stored favourites and wipes on-device user data, both governed by one migration
 * flag in UserPrefs. migrateLocalDataIfNeeded checks that flag, clears it unless forced, then
 * uploads favourites on the IO dispatcher. clearCache and refreshCache share one private wipe of
 * tickets, preferences, both databases and search history, which also refreshes feature flags.
 */
package no.calvadex.lib.data.localcache

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import no.calvadex.lib.api.token.TokenStore
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.database.AppDatabase
import no.calvadex.lib.data.database.FavouritesAppDatabase
import no.calvadex.lib.data.favourites.FavouritePlace
import no.calvadex.lib.data.favourites.FavouritePlaceEntityV2
import no.calvadex.lib.data.favourites.FavouritePlaceRepository
import no.calvadex.lib.data.favourites.FavouritePlaceV2Dao
import no.calvadex.lib.data.flags.FeatureFlagRepository
import no.calvadex.lib.data.search.SearchRepository
import no.calvadex.lib.data.ticketV2.cache.TicketCache
import no.calvadex.lib.data.user.prefs.UserPrefs
import localcache.LocalCacheData

class LocalCacheRepository(
    private val appDatabase: AppDatabase,
    private val favouritePlaceV2Dao: FavouritePlaceV2Dao,
    private val favouritesDataSource: FavouritePlaceRepository,
    private val ticketCache: TicketCache,
    private val tokenStorage: TokenStore,
    private val userPreferences: UserPrefs,
    private val featureFlags: FeatureFlagRepository,
    private val favouritesAppDatabase: FavouritesAppDatabase,
    private val searchDataSource: SearchRepository,
) : LocalCacheStore {
    /**
     * Writes the same flag that migrateLocalDataIfNeeded and refreshCache read.
     */
    override fun setCacheEnabled(enabled: Boolean) {
        userPreferences.setShouldMigrateLocalData(enabled)
    }

    /**
     * When force is false the flag is cleared before uploading, so later calls return early even
     * if this upload fails; when force is true it stays set and a retry is possible.
     */
    override suspend fun migrateLocalDataIfNeeded(force: Boolean): Outcome<LocalCacheData> {
        // If this field is not set, local data is not migrated.
        if (!userPreferences.shouldMigrateLocalData) {
            return Outcome.Success(LocalCacheData.Uploaded(null))
        }
        if (!force) {
            userPreferences.setShouldMigrateLocalData(false)
        }

        return withContext(Dispatchers.IO) { uploadLocalData() }
    }

    override suspend fun clearCache() {
        tokenStorage.clear()
        clearLocalUserData()
    }

    /**
     * True if the ticket flow's current value holds at least one ticket or count2 reports a
     * favourite; for example, 0 tickets and 2 favourites gives true.
     */
    override suspend fun hasLocalData(): Boolean {
        val ticketCount = ticketCache.getTicketsFlow().value.size
        val favouriteCount = favouritePlaceV2Dao.count2()
        return ticketCount > 0 || favouriteCount > 0
    }

    /**
     * Local data is wiped only while the flag is off, so data still waiting for upload is kept.
     */
    override suspend fun refreshCache() {
        if (!userPreferences.shouldMigrateLocalData) {
            clearLocalUserData()
        }
    }

    /**
     * Tokens are not touched here; clearCache clears them itself first.
     */
    private suspend fun clearLocalUserData() {
        return withContext(Dispatchers.IO) {
            ticketCache.clear()
            userPreferences.clearUserData()
            appDatabase.clearAllTables()
            featureFlags.refreshFlags()
            favouritesAppDatabase.clearAllTables()
            searchDataSource.clearSearchHistory()
        }
    }

    /**
     * All stored favourites go out in one createFavouritePlaces call, and an Error result fails
     * the whole batch.
     */
    private suspend fun uploadLocalData(): Outcome<LocalCacheData> {
        val favourites: List<FavouritePlaceEntityV2> = favouritePlaceV2Dao.fetchAll()
        val unsavedFavourites = mutableListOf<String>()
        var saveFavouritesIsFailure = false
        coroutineScope {
            withContext(Dispatchers.Default) {
                val placeDtos = favourites.map { FavouritePlace.fromEntity(it) }

                val result =
                    favouritesDataSource.createFavouritePlaces(
                        placeDtos,
                    )

                when (result) {
                    is Outcome.Error<*> -> {
                        saveFavouritesIsFailure = true
                    }
                    else -> {
                        // Any non-error result counts as success; returned names are joined with
                        // ", ", so places A and B give "A, B" and none gives an empty string.
                        val savedPlaces = result.getOrNull()
                        savedPlaces?.forEach { place ->
                            unsavedFavourites.add(place.placeName)
                        }
                    }
                }
            }
        }

        return if (!saveFavouritesIsFailure) {
            Outcome.Success(LocalCacheData.Uploaded(unsavedFavourites.joinToString(", ")))
        } else {
            Outcome.Error(
                data =
                    LocalCacheData.Failed(
                        if (saveFavouritesIsFailure) favourites.joinToString(", ") { it.place.name } else null,
                    ),
            )
        }
    }
}
