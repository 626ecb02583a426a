/*
 * Holds one rental station's location, capacity and availability counts, pricing terms and deep
 * link, serializable and parcelable, and wraps itself as a map item.
 */
package app.pelbetec

import android.os.Parcelable
import location2.GeoPoint
import app.fentetix.RentalVehicle
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import no.calvadex.lib.data.evehicle.model.Vendor

/**
 * The serial name is fixed to another package, so encoded data keeps that name even if this class
 * moves.
 */
@Serializable
@SerialName("no.calvadex.lib.data.pelbetec.model.PelbeTecStation")
@Parcelize
data class PelbeTecStation(
    val id: String,
    val vendor: Vendor,
    val name: String,
    val location: GeoPoint,
    val capacity: Int,
    val bikesAvailable: Int,
    val docksAvailable: Int,
    val deepLinkUrl: String,
    val unlockPrice: Float,
    val overtimePrice: Float,
    val overtimeAfterMinutes: Int,
    val overtimeChargeInterval: Int,
    val maxRentalTime: Int
) : Parcelable {

    /**
     * Wraps this station in the RentalVehicle.PelbeTecStation case.
     */
    fun toMapItem(): RentalVehicle = RentalVehicle.PelbeTecStation(this)
}
