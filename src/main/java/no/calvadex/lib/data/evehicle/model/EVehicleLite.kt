/*
 * Holds a small snapshot of one rental vehicle that can travel between Android components as a
 * Parcelable and be encoded with kotlinx.serialization. fromApiModel builds it from the API
 * fragment and hands vendor and product-type mapping to Vendor and RentalProductType.
 */
package no.calvadex.lib.data.evehicle.model

import android.os.Parcelable
import app.fragments.EVehicleLiteFragment
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import location2.GeoPoint
import no.calvadex.lib.data.vehiclerental.model.RentalProductType

@Parcelize
@Serializable
data class EVehicleLite (
    val id: String,
    val location: GeoPoint,
    val vendor: Vendor,
    val rentalProductType: RentalProductType,
) : Parcelable {
    /**
     * Computed on each read rather than stored, so it is left out of equals, the parcel and the
     * serialized form.
     */
    val isEScooter: Boolean
        get() = rentalProductType == RentalProductType.EScooter

    val isEBicycle: Boolean
        get() = rentalProductType == RentalProductType.EBicycle


    companion object {
        /**
         * Unmapped API vendors become Vendor.Unknown instead of failing.
         */
        fun fromApiModel(apiModel: EVehicleLiteFragment): EVehicleLite {
            return EVehicleLite(
                id = apiModel.id,
                location = GeoPoint(apiModel.lat, apiModel.lon),
                vendor = Vendor.fromApiType(apiModel.vendor),
                rentalProductType = RentalProductType.fromApi(apiModel.type),
            )
        }
    }

}
