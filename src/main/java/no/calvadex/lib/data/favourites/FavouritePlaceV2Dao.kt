/*
 * Room data access for the favourite_place_v2 table. It offers one observable read, several
 * one-shot reads, inserts that overwrite on conflict, and deletes. updateAll and updateType build
 * on these primitives inside transactions, so each step commits together or not at all.
 */
package no.calvadex.lib.data.favourites

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

@Dao
interface FavouritePlaceV2Dao {
    /**
     * Room re-emits the full list on this Flow whenever the table changes.
     */
    @Query("SELECT * FROM favourite_place_v2")
    fun getAll(): Flow<List<FavouritePlaceEntityV2>>

    /**
     * This runs the same query as getAllList and returns a single snapshot instead of a stream.
     */
    @Query("SELECT * FROM favourite_place_v2")
    suspend fun fetchAll(): List<FavouritePlaceEntityV2>

    @Query("SELECT * FROM favourite_place_v2")
    suspend fun getAllList(): List<FavouritePlaceEntityV2>

    @Query("DELETE FROM favourite_place_v2")
    suspend fun deleteAll()

    /**
     * REPLACE overwrites an existing row with the same primary key, so this also acts as an
     * update; updateType depends on that.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(favouritePlace: FavouritePlaceEntityV2)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(favouritePlaces: List<FavouritePlaceEntityV2>)

    // Replaces the stored favourites with the given list in one transaction
    @Transaction
    suspend fun updateAll(favouritePlaces: List<FavouritePlaceEntityV2>) {
        // Clearing the table first removes any favourite missing from the list, so an empty list
        // leaves the table empty.
        deleteAll()
        insertAll(favouritePlaces)
    }

    @Transaction
    suspend fun updateType(
        favouriteId: String,
        type: LineFavourite,
    ) {
        // If the id is unknown, the method returns without writing anything.
        val favouritePlace = getById(favouriteId) ?: return
        // Any previous types are dropped, because the list is replaced with a one-element list.
        insert(favouritePlace.copy(lineFavourite = listOf(type)))
    }

    @Delete
    suspend fun delete(favouritePlace: FavouritePlaceEntityV2)

    @Query("DELETE FROM favourite_place_v2 WHERE id = :id")
    suspend fun deleteById(id: String)

    @Query("SELECT * FROM favourite_place_v2 WHERE type = :favouritePlaceType")
    suspend fun getByType(favouritePlaceType: String): List<FavouritePlaceEntityV2>

    @Query("SELECT * FROM favourite_place_v2 WHERE id = :favouriteId")
    suspend fun getById(favouriteId: String): FavouritePlaceEntityV2?

    @Query("SELECT * FROM favourite_place_v2 WHERE place_id = :stopPlaceId")
    suspend fun getByStopPlaceId(stopPlaceId: String): FavouritePlaceEntityV2?

    @Query("SELECT count(*) FROM favourite_place_v2")
    suspend fun count2(): Int
}
