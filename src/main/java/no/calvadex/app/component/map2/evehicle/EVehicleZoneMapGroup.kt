/*
 * Loads e-vehicle zones for a fixed vendor, location and product type when attached, and pushes
 * them into a zone layer. It also shows a bubble for a tapped zone, which hides itself after a
 * timeout. The zone layer and the bubble binding are exposed together through groupTypes. The
 * zones list is replaced by each fetch and read by tap lookup.
 */
package no.calvadex.app.component.map2.evehicle

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import location2.GeoPoint
import no.calvadex.app.component.map2.FavouritesMapGroupHost
import no.calvadex.app.component.map2.MapBinding
import no.calvadex.app.component.map2.MapGroup
import no.calvadex.app.feature.map.item.MapItem
import no.calvadex.app.feature.map.usecase.EVehicleZoneUseCase
import no.calvadex.lib.data.evehicle.model.Vendor
import no.calvadex.lib.data.vehiclerental.model.RentalProductType

/**
 * Shows e-vehicle zones and an info bubble for a zone when it is tapped.
 */
class EVehicleZoneMapGroup(
    private val location: GeoPoint,
    private val vendor: Vendor,
    private val rentalProductType: RentalProductType,
    private val eVehicleZoneUseCase: EVehicleZoneUseCase,
) : MapGroup(),
    FavouritesMapGroupHost {

    /**
     * Empty until the first fetch finishes, so taps before then find no zone and do nothing.
     */
    var zones = emptyList<MapItem.Zone>()
        private set

    private val zoneGroup = EVehicleZoneLayer(emptyList())
    private val bubbleComponent = EVehicleZoneInfoBubbleBinding()
    private var hideBubbleJob: Job? = null

    override fun onItemTapped(tappedItemId: String) {
        val zone = zones.firstOrNull { it.id == tappedItemId }

        zone?.let {
            bubbleComponent.showBubble(zone)

            // Cancelling the previous timer restarts the countdown on every tap; without it, an
            // older timer could hide a newly shown bubble early.
            hideBubbleJob?.cancel()
            hideBubbleJob = scope.launch {
                delay(EvehicleTimeouts.getTimeout())
                bubbleComponent.hideBubble()
            }
        }
    }

    override fun groupTypes(): List<MapBinding> = listOf(zoneGroup, bubbleComponent)

    /**
     * Every attach launches a new fetch, which replaces zones when it completes.
     */
    override fun onAttached() {
        fetchEVehicleZones(vendor, location, rentalProductType)
    }

    private fun fetchEVehicleZones(
        vendor: Vendor,
        location: GeoPoint,
        rentalProductType: RentalProductType,
    ) {
        scope.launch {
            // The use case runs on the IO dispatcher. Assigning zones and updating the layer
            // happen afterwards on the scope's own context.
            zones = withContext(Dispatchers.IO) {
                eVehicleZoneUseCase.getEVehicleZones(vendor, location, rentalProductType)
            }
            zoneGroup.updateZones(zones)
        }
    }
}
