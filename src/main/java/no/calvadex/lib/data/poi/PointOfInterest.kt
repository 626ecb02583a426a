/*
 * Holds a point of interest built from the API fragment: the factory copies the id and the text of
 * the name and description, builds a GeoPoint from latitude and longitude, and leaves the mutable
 * distance null.
 */
package no.calvadex.lib.data.poi

import app.fragments.PointOfInterestFragment
import location2.GeoPoint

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
            id = apiModel.id,
            name = apiModel.name.text,
            description = apiModel.description.text,
            location = GeoPoint(apiModel.location.latitude, apiModel.location.longitude)
        )
    }
}
