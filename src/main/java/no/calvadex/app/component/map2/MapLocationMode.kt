/*
 * Describes the map location modes and, for each one, whether the puck shows, its label string,
 * its puck images and whether rotation is enabled. The three vehicle modes share the vehicle
 * label, hide the puck, enable rotation and differ only in their top image. MyLocation shows a
 * halo-and-dot puck with rotation disabled.
 */
package no.calvadex.app.component.map2

import com.mapbox.maps.ImageHolder
import com.mapbox.maps.plugin.LocationPuck2D
import com.mapbox.maps.plugin.PuckBearing
import no.calvadex.app.R

sealed class MapLocationMode {
    /**
     * These are fixed for every mode and cannot be overridden, so all pucks use heading bearing
     * and size 50.
     */
    val puckBearing: PuckBearing = PuckBearing.HEADING
    val puckSize: Float = 50f
    abstract val isPuckVisible: Boolean
    abstract val labelResId: Int

    /**
     * Builds a new puck object on each call.
     */
    abstract fun createPuck(): LocationPuck2D

    abstract val isRotationEnabled: Boolean

    data object ActivePelbeTec : MapLocationMode() {
        override val isPuckVisible: Boolean = false

        override val labelResId: Int
            get() = R.string.map_location_mode_vehicle

        override fun createPuck(): LocationPuck2D =
            LocationPuck2D(topImage = ImageHolder.from(R.drawable.puck_city_bike))

        override val isRotationEnabled: Boolean
            get() = true
    }

    data object ActiveEBike : MapLocationMode() {
        override val isPuckVisible: Boolean = false

        override val labelResId: Int
            get() = R.string.map_location_mode_vehicle

        override fun createPuck(): LocationPuck2D =
            LocationPuck2D(topImage = ImageHolder.from(R.drawable.puck_e_bike))

        override val isRotationEnabled: Boolean
            get() = true
    }

    data object ActiveEScooter : MapLocationMode() {
        override val isPuckVisible: Boolean = false

        override val labelResId: Int
            get() = R.string.map_location_mode_vehicle

        override fun createPuck(): LocationPuck2D =
            LocationPuck2D(topImage = ImageHolder.from(R.drawable.puck_e_scooter))

        override val isRotationEnabled: Boolean
            get() = true
    }

    data object MyLocation : MapLocationMode() {
        override val isPuckVisible: Boolean = true

        override val labelResId: Int
            get() = R.string.map_location_mode_my_location

        /**
         * The halo is passed as the bearing image and the dot as the top image; no shadow image is
         * set.
         */
        override fun createPuck(): LocationPuck2D =
            LocationPuck2D(
                // Halo
                bearingImage = ImageHolder.from(R.drawable.puck_location_halo),
                // Location dot
                topImage = ImageHolder.from(R.drawable.puck_location_dot),
            )

        override val isRotationEnabled: Boolean
            get() = false
    }

}
