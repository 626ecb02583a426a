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
     * Null means not loaded, and readers then use defaultZones. Only a successful fetch sets it;
     * an unknown-id lookup clears it.
     */
    var cachedZones: List<ZoneWithMetadata>? = null

    override suspend fun zonesBetween(
        fromZoneId: String,
        toZoneId: String,
        alreadyCoveredZones: List<String>?
    ): Outcome<ZonesBetween> {
        val response = zoneService.submitOrder(fromZoneId, toZoneId, alreadyCoveredZones)
        return response.mapSuccess { ZonesBetween.fromQuery(it.zonesBetween.zonesBetweenFragment) }
    }

    override fun getZoneById(zoneID: String): ZoneWithMetadata {
        val found = (cachedZones ?: defaultZones).firstOrNull { it.zoneValue.id == zoneID }
        if (found != null) return found
        // Unknown zone: drop the cache so the next fetch reloads it
        this.cachedZones = null
        return ZoneWithMetadata(false, null, null, ZoneV2(zoneID, zoneID))
    }

    override fun getAllZones(): List<ZoneWithMetadata> {
        return cachedZones ?: defaultZones
    }

    override suspend fun fetchZonesV2(): Outcome<Unit> {
        // Any non-null list, even an empty one, counts as loaded, so the service is not called
        // again until getZoneById clears it.
        if (cachedZones != null) {
            Timber.d("ZoneV2 was populated, returning")
            return Outcome.successUnit()
        }
        return when (val response = zoneService.fetchOrderOptions()) {
            is ApiResponse.ErrorResult -> {
                Timber.e("Failed to load zones: ${response.error}")
                // The cache stays null, so the next call retries.
                Outcome.Error()
            }

            is ApiResponse.RetryContext -> {
                cachedZones = response.data.zoneItems.map { ZoneWithMetadata.fromEntry(it) }
                Outcome.successUnit()
            }
        }
    }
}
