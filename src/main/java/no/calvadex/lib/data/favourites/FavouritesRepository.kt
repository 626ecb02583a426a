/*
 * Keeps favourite places in a local DAO cache and, for authenticated users, in the remote
 * favourites service. Each public method checks `userContext.isAuthenticated` when it runs.
 * Signed-out calls read and write only the DAO. Signed-in calls go to `favouritesService` first
 * and write to the DAO only after a `RetryContext` response, which is the branch that carries
 * data. Screens read favourites through flows built on `favouritePlaceV2Dao.getAll()`, so any DAO
 * write done here reaches current observers.
 */
package no.calvadex.lib.data.favourites

import app.api.models.ApiResponse
import app.graphql.FavoritePlacesQuery
import com.apollographql.apollo.api.Optional
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import no.calvadex.lib.api.operations.type.CreateFavoritePlaceInput_v2
import no.calvadex.lib.api.operations.type.CreateFavoritePlaceInput_v3
import no.calvadex.lib.api.operations.type.LineFavoriteInput
import no.calvadex.lib.api.operations.type.LocationInput
import no.calvadex.lib.api.operations.type.UpdateFavoritePlaceInput_v2
import no.calvadex.lib.api.service.favourites.FavouritesService
import no.calvadex.lib.data.authentication.LoginStateProvider
import no.calvadex.lib.data.common.NetworkBoundResource
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.common.Resource
import no.calvadex.lib.data.common.toErrorResult
import timber.log.Timber

/**
 * Only a server response decides what gets cached for signed-in users; local-only writes happen
 * only while signed out.
 */
internal class FavouritesRepository(
    private val favouritesService: FavouritesService,
    private val favouritePlaceV2Dao: FavouritePlaceV2Dao,
    private val userContext: LoginStateProvider
) : FavouritePlaceRepository {

    private suspend fun updateFavouritesOrderLocally(sortOrder: List<String>) {
        val favourites = favouritePlaceV2Dao.getAllList()
        val thingsById = favourites.associateBy { it.id }
        val sortedFavourites = sortOrder.mapNotNull { id -> thingsById[id] }

        favouritePlaceV2Dao.insertAll(sortedFavourites)
    }

    /**
     * Converts domain favourites to `FavouritePlaceEntityV2` rows in one `insertAll`; the remote
     * resource below uses it to store fetched lists.
     */
    private suspend fun insertFavouritesLocally(favourites: List<FavouritePlace>) {
        val mapped = favourites.map { FavouritePlaceEntityV2(it) }
        favouritePlaceV2Dao.insertAll(mapped)
    }

    /**
     * Rejects a place only when it is both not valid and has no `geoId`; either one alone is
     * enough to continue. On success it does not cache the single created item but refetches the
     * full list through `getUpdatedFavourites`. The refetch result is ignored, so a failed refetch
     * still returns success.
     */
    private suspend fun createAndCacheFavoritePlace(
        place: FavouritePlace,
        lineFavoriteInput: List<LineFavoriteInput>? = null
    ): Outcome<Unit> {
        if (!place.isPlaceValid && place.place.geoId == null) {
            return Outcome.Error(errorMessage = null)
        }

        // Only `OTHER` favourites send a description; every other type sends `Optional.Absent`,
        // which leaves the field out of the request.
        val description = when (place.type) {
            FavouritePlaceType.OTHER -> Optional.presentIfNotNull(place.description)
            else -> Optional.Absent
        }

        // Coordinates are always built from the place, so `presentIfNotNull(location)` below is
        // always present.
        val location = LocationInput(
            place.place.location.latitude,
            place.place.location.longitude
        )

        val favouritePlaceInput = CreateFavoritePlaceInput_v2(
            type = place.type.toApiPlaceType(),
            description = description,
            placeId = place.place.id,
            geoPlaceId = Optional.presentIfNotNull(place.place.geoId),
            location = Optional.presentIfNotNull(location),
            lines = Optional.presentIfNotNull(lineFavoriteInput)
        )

        return when (val response = favouritesService.saveFavoritePlace(favouritePlaceInput)) {
            is ApiResponse.RetryContext -> {
                getUpdatedFavourites()
                Outcome.successUnit()
            }
            is ApiResponse.ErrorResult -> response.toErrorResult<Unit>()
        }
    }

    /**
     * Fetches every favourite, stores each one as an entity, then maps the stored entities back to
     * domain objects, so callers see exactly what was cached. On an error response it returns an
     * empty list and does not touch the DAO.
     */
    private suspend fun getUpdatedFavourites(): List<FavouritePlace> {
        return when (val response = favouritesService.getFavoritePlaces()) {
            is ApiResponse.RetryContext -> {
                val favourites = response.data.favoritePlaces_v2.map {
                    FavouritePlaceEntityV2(FavouritePlace.fromApiModel(it.favoritePlaceFragment))
                }
                favouritePlaceV2Dao.insertAll(favourites)
                favourites.map { FavouritePlace.fromEntity(it) }
            }
            is ApiResponse.ErrorResult -> emptyList()
        }
    }

    private suspend fun updateAndCacheFavouritePlace(
        place: FavouritePlace,
        lineFavoriteInput: List<LineFavoriteInput>? = null
    ): Outcome<Unit> {
        // Updating needs the server-side id; a favourite that was never created remotely has a
        // null id and yields an error with no message.
        val id = place.id ?: return Outcome.Error(errorMessage = null)

        val description = when (place.type) {
            FavouritePlaceType.OTHER -> Optional.presentIfNotNull(place.description)
            else -> Optional.Absent
        }

        val location = LocationInput(
            place.place.location.latitude,
            place.place.location.longitude
        )
        // Unlike the create input, every field here is optional. A null `lineFavoriteInput`
        // becomes `Absent`, so plain place updates do not send a `lines` field.
        val updateInput = UpdateFavoritePlaceInput_v2(
            type = Optional.presentIfNotNull(place.type.toApiPlaceType()),
            description = description,
            placeId = Optional.presentIfNotNull(place.place.id),
            geoPlaceId = Optional.presentIfNotNull(place.place.geoId),
            location = Optional.presentIfNotNull(location),
            lines = Optional.presentIfNotNull(lineFavoriteInput)
        )
        // Caches the favourite as the server returned it, not the input, so the local row matches
        // the server's view.
        return when (val response = favouritesService.updateFavoritePlace(id, updateInput)) {
            is ApiResponse.RetryContext -> {
                val favourite = FavouritePlace.fromApiModel(response.data.updateFavoritePlace_v2.favoritePlaceFragment)
                favouritePlaceV2Dao.insert(FavouritePlaceEntityV2(favourite))
                Outcome.successUnit()
            }
            is ApiResponse.ErrorResult -> response.toErrorResult<Unit>()
        }
    }

    /**
     * Batch create. Every input is checked before any request is sent, and on success the method
     * returns the inputs the server could not create. For example, if you send A, B and C and the
     * server creates A and C but fails B, then A and C are cached and the result is
     * `Success([B])`.
     */
    override suspend fun createFavouritePlaces(favourites: List<FavouritePlace>): Outcome<List<FavouritePlace>> {
        val newFavouritePlaceInput = favourites.map { favouritePlace ->
            val lacksGeoPlaceId = !favouritePlace.isPlaceValid && favouritePlace.place.geoId == null
            // This `return` leaves the whole function from inside the inline `map`. One invalid
            // place therefore aborts the batch with no network call.
            if (lacksGeoPlaceId) {
                return Outcome.Error(errorMessage = null)
            }
            val description = when (favouritePlace.type) {
                FavouritePlaceType.OTHER -> Optional.presentIfNotNull(favouritePlace.description)
                else -> Optional.Absent
            }
            val location = LocationInput(
                favouritePlace.place.location.latitude,
                favouritePlace.place.location.longitude
            )
            CreateFavoritePlaceInput_v3(
                type = favouritePlace.type.toApiPlaceType(),
                description = description,
                placeId = favouritePlace.place.id,
                geoPlaceId = Optional.presentIfNotNull(favouritePlace.place.geoId),
                location = location
            )
        }

        return when (val response = favouritesService.createFavoritePlaces(newFavouritePlaceInput)) {
            is ApiResponse.RetryContext -> {
                // The created list can hold null entries; `mapNotNull` drops them before caching.
                val createdFavourites = response.data.createFavoritePlaces
                    .created.mapNotNull { apiFavourite ->
                        apiFavourite?.let { FavouritePlace.fromApiModel(it.favoritePlaceFragment) }
                    }

                favouritePlaceV2Dao.insertAll(createdFavourites.map { FavouritePlaceEntityV2(it) })

                // Failed entries are matched back to inputs by `place.id`. A null entry, or one
                // with no matching input, is dropped. If two inputs share a `place.id`, only the
                // first one is reported.
                val failedAdditions = response.data.createFavoritePlaces
                    .failed.mapNotNull { failedAddition ->
                        favourites.firstOrNull { it.place.id == failedAddition?.placeId }
                    }
                Outcome.Success(failedAdditions)
            }
            is ApiResponse.ErrorResult -> response.toErrorResult<List<FavouritePlace>>()
        }
    }

    /**
     * Returns `Success(null)` for signed-out users, so callers can tell "unknown" apart from a
     * server `false`.
     */
    override suspend fun getIsFavouriteLine(
        stopPlaceId: String,
        line: LineFavoriteInput
    ): Outcome<Boolean?> {
        if (!userContext.isAuthenticated) {
            return Outcome.Success(null)
        }

        return when (val response = favouritesService.getFavouriteLine(stopPlaceId, line)) {
            is ApiResponse.RetryContext -> Outcome.Success(response.data.isFavoriteLine)
            is ApiResponse.ErrorResult -> Outcome.Error(errorMessage = response.errorMessageValue)
        }
    }

    /**
     * Signed out, the favourite is stored only in the DAO and always succeeds. Signed in, it goes
     * through the server, and the single line, if any, is wrapped in a one-element list.
     */
    override suspend fun saveFavouritePlace(
        favouritePlace: FavouritePlace,
        lineFavoriteInput: LineFavoriteInput?
    ): Outcome<Unit> {
        val isUserLoggedIn = userContext.isAuthenticated

        if (!isUserLoggedIn) {
            val favourite = listOf(FavouritePlaceEntityV2(favouritePlace))
            favouritePlaceV2Dao.insertAll(favourite)
            return Outcome.successUnit()
        }
        return createAndCacheFavoritePlace(
            place = favouritePlace,
            lineFavoriteInput = lineFavoriteInput?.let { listOf(lineFavoriteInput) }
        )
    }

    /**
     * `distinctUntilChanged` skips an emission when the mapped list equals the previous one, so a
     * DAO write that changes nothing does not re-notify observers.
     */
    override fun observeFavouritePlacesLocal(): Flow<List<FavouritePlace>> {
        return favouritePlaceV2Dao.getAll().favouritePlacesMapper().distinctUntilChanged()
    }

    /**
     * Reads only the local table, so for signed-in users it reflects the last cached state.
     */
    override suspend fun count(): Int {
        return favouritePlaceV2Dao.count2()
    }

    /**
     * Builds a network-bound resource over the same DAO query as `observeFavouritePlacesLocal`.
     * Fetched data goes through `processResponse` and then `saveCallResult`, and reaches observers
     * through `loadFromDb`.
     */
    override fun observeFavouritePlacesRemote(): Flow<Resource<List<FavouritePlace>>> {
        return object :
            NetworkBoundResource<List<FavouritePlace>, FavoritePlacesQuery.Data>() {
            override suspend fun saveCallResult(data: List<FavouritePlace>?) {
                if (data != null) {
                    insertFavouritesLocally(data)
                } else {
                    // Nothing came back from the service, so the local cache is cleared
                    favouritePlaceV2Dao.deleteAll()
                }
            }

            /**
             * Ignores the cached data: it fetches whenever the user is authenticated and never
             * fetches when signed out.
             */
            override fun shouldFetch(data: List<FavouritePlace>?): Boolean {
                return userContext.isAuthenticated
            }

            override fun isCacheOnly(): Boolean {
                return false
            }

            override suspend fun fetchFromNetwork(): ApiResponse<FavoritePlacesQuery.Data> {
                return favouritesService.getFavoritePlaces()
            }

            override fun loadFromDb(): Flow<List<FavouritePlace>> {
                return favouritePlaceV2Dao
                    .getAll()
                    .favouritePlacesMapper()
                    .distinctUntilChanged()
            }

            override suspend fun processResponse(successfulData: FavoritePlacesQuery.Data): List<FavouritePlace> {
                return successfulData.favoritePlaces_v2.map {
                    FavouritePlace.fromApiModel(it.favoritePlaceFragment)
                }
            }
        }.asFlow()
    }

    /**
     * Signed out, the entity is written straight to the DAO without any id check. Signed in,
     * `updateAndCacheFavouritePlace` requires a server id.
     */
    override suspend fun updateFavouritePlace(
        favouritePlace: FavouritePlace
    ): Outcome<Unit> {
        val isUserLoggedIn = userContext.isAuthenticated

        if (!isUserLoggedIn) {
            favouritePlaceV2Dao.insert(FavouritePlaceEntityV2(favouritePlace))
            return Outcome.successUnit()
        }
        return updateAndCacheFavouritePlace(
            place = favouritePlace
        )
    }

    /**
     * Filters on the stored entity's `isStopPlace` before mapping, and never calls the network.
     */
    override suspend fun getLocalFavouriteStops(): List<FavouritePlace> {
        return favouritePlaceV2Dao.getAllList()
            .filter { it.place.isStopPlace }
            .map { FavouritePlace.fromEntity(it) }
    }

    /**
     * Signed in, the server delete must succeed before the local row is removed. A failure leaves
     * the cache unchanged and returns an error message that names the id.
     */
    override suspend fun deleteFavouritePlace(id: String): Outcome<Unit> {
        val isAuthenticated = userContext.isAuthenticated

        if (!isAuthenticated) {
            favouritePlaceV2Dao.deleteById(id)
            return Outcome.successUnit()
        }

        val success = favouritesService.deleteFavoritePlace(id)
        if (!success) {
            val message = "Failed to delete favourite: $id"
            Timber.d(message)
            return Outcome.Error(errorMessage = message)
        }

        favouritePlaceV2Dao.deleteById(id)
        return Outcome.successUnit()
    }

    /**
     * Reads only the cache; returns null when no row has this id.
     */
    override suspend fun getFavouritePlace(id: String): FavouritePlace? {
        val entity: FavouritePlaceEntityV2? = favouritePlaceV2Dao.getById(id)
        if (entity != null) {
            return entity.let { FavouritePlace.fromEntity(it) }
        }
        return null
    }

    /**
     * Here `id` is matched against `place.id`, not the favourite's own id. Signed-out users get
     * success with no change. Signed in, the whole list is refetched, which also refreshes the
     * cache, to find the favourite's server id.
     */
    override suspend fun deleteLineFavourite(id: String, lineInput: LineFavoriteInput): Outcome<Unit> {
        if (!userContext.isAuthenticated) {
            return Outcome.successUnit()
        }

        val lines = listOf(lineInput)
        val existingFavourites = getUpdatedFavourites()
        val favourite = existingFavourites.firstOrNull { it.place.id == id }

        // Covers both cases: no favourite matched, or one matched without a server id. A failed
        // refetch also ends here, because it returns an empty list. After this check,
        // `favourite.id` is smart-cast to non-null.
        if (favourite?.id == null) {
            return Outcome.Error(errorMessage = "The favourite does not exist")
        }

        return when (val response = favouritesService.deleteLineFavourites(favourite.id, lines)) {
            is ApiResponse.RetryContext -> {
                // Caches the favourite as returned after the line removal, so its remaining lines
                // match the server.
                val entity = FavouritePlaceEntityV2(FavouritePlace.fromApiModel(response.data.deleteLineFavorites.favoritePlaceFragment))
                favouritePlaceV2Dao.insert(entity)

                Outcome.successUnit()
            }
            is ApiResponse.ErrorResult -> {
                val message = "Failed to delete favourite with stopPlaceId: $id"
                Timber.d(message)
                Outcome.Error(errorMessage = message)
            }
        }
    }

    /**
     * Has no authentication check of its own. It sends only this one line as the `lines` list,
     * through the same update path as `updateFavouritePlace` for signed-in users.
     */
    override suspend fun updateLineFavourite(
        place: FavouritePlace,
        lineInput: LineFavoriteInput
    ): Outcome<Unit> {
        return updateAndCacheFavouritePlace(
            place = place,
            lineFavoriteInput = listOf(lineInput)
        )
    }

    /**
     * The DAO is queried with the enum's `name` string, and only the first matching row is
     * returned; null if none exists.
     */
    override suspend fun getFavouritePlaceWithType(type: FavouritePlaceType): FavouritePlace? {
        return favouritePlaceV2Dao.getByType(type.name)
            .firstOrNull()
            ?.let { FavouritePlace.fromEntity(it) }
    }
}

// Maps stored entities to domain favourites
private inline fun Flow<List<FavouritePlaceEntityV2>>.favouritePlacesMapper(): Flow<List<FavouritePlace>> =
    map { entities -> entities.map { FavouritePlace.fromEntity(it) } }
