/*
 * Models a demand-responsive transport place as a point and an optional name, made serializable
 * and Parcelable so it can be stored or passed between Android components.
 */
package app.graphql

import android.os.Parcelable
import app.fragments.DrtLocationFragment
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import location2.GeoPoint

@Serializable
@Parcelize
data class DemandResponsiveTransportPlace(
    val location: GeoPoint,
    val name: String?,
) : Parcelable {
    companion object {
        /**
         * Copies latitude and longitude from locationRef into a GeoPoint, and passes nameRef
         * straight through, so a null nameRef gives a null name.
         */
        fun fromLocation(data: DrtLocationFragment): DemandResponsiveTransportPlace =
            DemandResponsiveTransportPlace(
                location = GeoPoint(data.locationRef.latitude, data.locationRef.longitude),
                name = data.nameRef,
            )
    }
}
