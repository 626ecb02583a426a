package no.calvadex.app.component.map2.activerental

import no.calvadex.app.component.map2.CameraMode
import no.calvadex.app.component.map2.FilterMapGroup
import no.calvadex.app.component.map2.MapBinding
import no.calvadex.app.component.map2.MapFilter
import no.calvadex.app.component.map2.MapGroup
import no.calvadex.app.component.map2.MapLocationMode
import no.calvadex.app.component.map2.evehicle.EVehicleZoneMapGroup
import no.calvadex.lib.data.vehiclerental.model.RentalProductType

/**
 * Fentetix map group for displaying certain fentetix specific markers and annotations.
 *
 * This class is specifically designed to extend [MapGroup] for managing and organizing fentetix-related map.
 *
 * @property rentalProductType The specific type of fentetix product being managed in this map group, such as
 * bicycles or scooters.
 */
class RentalProductMapGroup(private val rentalProductType: RentalProductType) : MapGroup(), FilterMapGroup {
    /**
     * Specifies the bindings for group types in the map. Overriding this function allows customization
     * of the group types and their representation in the map interface. Currently, it does not toggle
     * any group types.
     *
     * @return A list of MapBinding bindings.
     */
    override fun groupTypes(): List<MapBinding> {
        // This group draws no markers. It only switches the location annotation and the camera
        // mode.
        return emptyList()
    }

    /**
     * Filters the current state of the map.
     *
     * @return MapFilter.
     */
    override val filter: MapFilter
        get() = MapFilter(RentalProductMapGroup::class, EVehicleZoneMapGroup::class)

    /**
     * Called when the group is paused. In this implementation, manages the current location mode of the presenter.
     *
     * @see MapLocationMode.MyLocation
     */
    override fun onPause() {
        // Reverts to the plain location marker before the base class pauses, so no
        // product-specific annotation outlives the group.
        presenter?.setAnnotation(MapLocationMode.MyLocation)
        super.onPause()
    }

    /**
     * Called when the group is being resumed. Determines the appropriate location mode for the map
     * based on the product type and sets the updated mode in the presenter.
     *
     * @see MapLocationMode.MyLocation
     * @see MapLocationMode.ActiveEScooter
     * @see MapLocationMode.ActiveEBike
     */
    override fun onResume() {
        // The base class resumes first, and the annotation is chosen afterwards.
        super.onResume()
        // Only e-scooters and e-bicycles get a dedicated annotation. Every other product type uses
        // the plain location marker.
        val mode = when (rentalProductType) {
            RentalProductType.EScooter -> MapLocationMode.ActiveEScooter
            RentalProductType.EBicycle -> MapLocationMode.ActiveEBike
            else -> MapLocationMode.MyLocation
        }
        presenter?.setAnnotation(mode)
    }

    /**
     * Sets the camera mode to locked to position when the group has been set to the presenter.
     *
     * @see CameraMode.LockedToPosition
     */
    override fun onAttached() {
        // The camera lock is applied once on attach, not on each resume.
        presenter?.setMode(CameraMode.LockedToPosition)
    }
}
