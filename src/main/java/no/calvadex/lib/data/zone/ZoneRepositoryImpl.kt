/*
 * Serves zone lookups from a cache filled by one fetch of order options, and uses the fixed
 * ZoneList until that fetch succeeds. refreshZones fills cachedZones once and skips the network
 * after that. getZoneById and getAllZones read the cache, and an unknown id clears it so the next
 * refreshZones fetches again. Zone requests go straight to the service.
 */
package no.calvadex.lib.data.zone

import app.api.models.ApiResponse
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.common.mapSuccess
import order.api.OrderApi
import timber.log.Timber

class ZoneRepositoryImpl(
    val zoneService: OrderApi
) : ZoneRepository {
    /**
     * Null means not loaded, and readers then use the fixed ZoneList. Only a successful fetch sets it;
     * an unknown-id lookup clears it.
     */
    var cachedZones: List<ZoneWithMetadata>? = null

    override suspend fun submitZoneRequest(
        fromZoneId: String,
        toZoneId: String,
        alreadyCoveredZones: List<String>?
    ): Outcome<ZonesBetween> {
        val response = zoneService.submitOrder(fromZoneId, toZoneId, alreadyCoveredZones)
        // The lambda runs on success and takes the zones between the two zones from the returned
        // fragment.
        return response.mapSuccess { ZonesBetween.fromApiModel(it.zonesBetween.zoneBetweenFragment) }
    }

    override fun getZoneById(zoneID: String): ZoneWithMetadata {
        val found = (cachedZones ?: ZoneList.getZones()).firstOrNull { it.zone.id == zoneID }
        if (found != null) return found
        // Unknown zone: drop the cache so the next fetch reloads it
        this.cachedZones = null
        // The placeholder uses the id as its name, so id "X" gives ZoneV2("X", "X").
        return ZoneWithMetadata(false, null, null, ZoneV2(zoneID, zoneID))
    }

    override fun getAllZones(): List<ZoneWithMetadata> {
        return cachedZones ?: ZoneList.getZones()
    }

    override suspend fun refreshZones(): Outcome<Unit> {
        if (cachedZones != null) {
            Timber.d("ZoneV2 was populated, returning")
            return Outcome.successUnit()
        }
        return when (val response = zoneService.fetchOrderOptions()) {
            is ApiResponse.ErrorResult -> {
                Timber.e("Failed to load zones: ${response.errorMessageValue}")
                Outcome.Error()
            }

            is ApiResponse.RetryContext -> {
                // Every zones_v2 entry is converted. An empty list still counts as loaded, so
                // later refreshes skip the fetch.
                cachedZones = response.data.zones_v2.map { ZoneWithMetadata.fromApiModel(it) }
                Outcome.successUnit()
            }
        }
    }
}
