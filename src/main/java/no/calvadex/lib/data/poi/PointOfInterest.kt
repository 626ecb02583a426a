package no.calvadex.lib.data.poi

import app.fragments.PointOfInterestFragment
import geo.GeoPoint

/**
 * distance starts null and fromApiModel never sets it. As a data class property, setting it
 * changes equals and hashCode.
 */
data class PointOfInterest(
    val id: String,
    val name: String,
    val description: String,
    val location: GeoPoint,
    var distance: Float? = null
) {
    companion object Factory {
        internal fun fromApiModel(
            apiModel: PointOfInterestFragment
        ): PointOfInterest = PointOfInterest(
            id = apiModel.id2,
            name = apiModel.name2.value,
            description = apiModel.description2.value,
            location = GeoPoint(apiModel.location2.latitude, apiModel.location2.longitude)
        )
    }
}
