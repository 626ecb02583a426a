/*
 * Place fields embedded into a favourite place row, with transport mode details stored through
 * TransportModesConverter.
 */
package no.calvadex.lib.data.favourites

import androidx.room.Embedded
import androidx.room.TypeConverters
import converters.TransportModesConverter
import no.calvadex.lib.data.place.PlaceType
import travel.model.TransportModeDetails

@TypeConverters(TransportModesConverter::class)
data class PlaceEntityV2(
    val id: String,
    val name: String,
    @Embedded
    val location: PointEntity,
    val isStopPlace: Boolean,
    val geoId: String?,
    val transportModesDetails: List<TransportModeDetails>?,
    val placeType: PlaceType?,
)
