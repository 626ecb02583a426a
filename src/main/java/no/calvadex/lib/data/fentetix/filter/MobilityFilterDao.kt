/*
 * Room data access for mobility filters and their selection state, kept in two tables joined on
 * _id. Writes go through upserts and transactional wrappers, while observeFilters streams the
 * joined view so readers see selection changes without polling.
 */
package no.calvadex.lib.data.fentetix.filter

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow
import no.calvadex.lib.data.evehicle.model.Vendor
import no.calvadex.lib.data.vehiclerental.model.RentalProductType
import mobility.Zone
import app.fentetix.IntegrationLevel

@Dao
interface MobilityFilterDao {

    /**
     * Runs the insertFilters extension from MobilityFilterDefaults inside one transaction, so its
     * DAO calls commit or roll back together.
     */
    @Transaction
    suspend fun replaceFilters(filters: List<MobilityFilterEntity>) = with(MobilityFilterDefaults) { insertFilters(filters) }

    /**
     * Wraps the updateFilterSelection extension from MobilityFilterDefaults in one transaction in
     * the same way.
     */
    @Transaction
    suspend fun updateFilterSelectionWrapper(selected: Boolean) = with(MobilityFilterDefaults) { updateFilterSelection(selected) }

    /**
     * Upsert inserts new rows and overwrites rows whose primary key already exists.
     */
    @Upsert
    suspend fun insertFilterList(filters: List<MobilityFilterEntity>)

    @Upsert
    suspend fun insertSelections(selections: Array<MobilityFilterSelectionEntity>)

    // Filters without a stored selection count as not selected
    @Query(
        """
        SELECT 
            mf._id AS id,
            mf.vendor,
            mf.zone,
            mf.rentalProductType,
            mf.integrationLevel,
            mf.startTime,
            mf.endTime,
            CASE WHEN mfs.selected IS NULL THEN 0 ELSE mfs.selected END AS selected
        FROM mobility_filter mf
        LEFT JOIN mobility_filter_selection mfs ON mf._id = mfs._id
    """,
    )
    /**
     * Room re-runs this query and emits a new list whenever either table changes.
     */
    fun observeFilters(): Flow<List<MobilityFilter>>

    @Query(
        """
        DELETE FROM mobility_filter 
        WHERE vendor = :vendor 
        AND zone = :zone 
        AND rentalProductType = :rentalProductType
    """,
    )
    /**
     * Removes every row matching all three values, whatever its start and end times.
     */
    suspend fun deleteFilter(
        vendor: Vendor,
        zone: Zone,
        rentalProductType: RentalProductType,
    )

    @Query("SELECT * FROM mobility_filter")
    suspend fun getFilters(): List<MobilityFilterEntity>

    @Query(
        """
        SELECT integrationLevel FROM mobility_filter WHERE vendor=:vendor AND rentalProductType=:rentalProductType
    """,
    )
    /**
     * Returns null when no row matches; if several match, only the first row's value is returned.
     */
    suspend fun getIntegrationLevel(
        vendor: Vendor,
        rentalProductType: RentalProductType,
    ): IntegrationLevel?
}
