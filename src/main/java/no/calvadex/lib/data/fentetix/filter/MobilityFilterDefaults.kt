/*
 * Holds MobilityFilterDao extension functions, each marked @Transaction, that set one selection
 * value on every stored filter or replace the stored filters with a new list.
 */
package no.calvadex.lib.data.fentetix.filter

import androidx.room.Transaction
import no.calvadex.lib.data.evehicle.model.Vendor
import no.calvadex.lib.data.vehiclerental.model.RentalProductType

internal object MobilityFilterDefaults {
    @Transaction
    suspend fun MobilityFilterDao.insertFilters(filters: List<MobilityFilterEntity>) {
        insertDistinctFilters(filters)
    }

    @Transaction
    suspend fun MobilityFilterDao.updateFilterSelection(selected: Boolean) {
        val currentFilters = getFilters()
        // Builds one selection entity per stored filter, keyed by rowId, so every filter gets the
        // same selected value; with no stored filters an empty array is inserted.
        val  selectionEntities: Array<MobilityFilterSelectionEntity> = currentFilters
            .map { MobilityFilterSelectionEntity(it.rowId, selected) }
            .toTypedArray()
        insertSelections(selectionEntities)
    }

    @Transaction
    suspend fun MobilityFilterDao.insertDistinctFilters(filters: List<MobilityFilterEntity>) {
        val currentFilters = getFilters()

        // Keeps the first filter for each vendor, product type and zone, so two incoming entries
        // that differ only in times collapse to one.
        val distinctFilters: List<MobilityFilterEntity> = filters.distinctBy { Triple(it.vendor, it.rentalProductType, it.zone) }

        // Find filters from DB that are not in the new filters list (distinctly) based on vendor, zone and rentalProductType
        val missingFilters = currentFilters.filter { existingFilter ->
            distinctFilters.none {
                newFilter ->
                newFilter.vendor == existingFilter.vendor &&
                        newFilter.rentalProductType == existingFilter.rentalProductType &&
                        newFilter.zone == existingFilter.zone
            }
        }

        // Deletes stored filters whose combination is absent from the new list before inserting,
        // leaving only the incoming combinations.
        for (missingFilter in missingFilters) {
            deleteFilter(
                vendor = missingFilter.vendor,
                zone = missingFilter.zone,
                rentalProductType = missingFilter.rentalProductType
            )
        }
        insertFilterList(distinctFilters)
    }
}
