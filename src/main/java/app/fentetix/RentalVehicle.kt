/*
 * Wraps either a PelbeTec station or an e-vehicle in one parcelable sealed type. The id and vendor
 * are copied from the wrapped data into shared fields, so callers can treat both kinds alike and
 * unwrap them with the typed accessors.
 */
package app.fentetix

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import no.calvadex.lib.data.evehicle.model.Vendor
import no.calvadex.lib.data.vehiclerental.model.RentalProductType

@Parcelize
sealed class RentalVehicle(
    val id: String,
    val vendor: Vendor,
    val productType: RentalProductType,
) : Parcelable {
    /**
     * Null unless this is a PelbeTecStation; eVehicle likewise returns null unless this is an
     * EVehicle.
     */
    val pelbeTecStation: app.pelbetec.PelbeTecStation? get() = (this as? PelbeTecStation)?.data
    val eVehicle: no.calvadex.lib.data.evehicle.model.EVehicle? get() = (this as? EVehicle)?.data

    /**
     * Product type is fixed to Bicycle for every station, whatever the wrapped data holds.
     */
    @Parcelize
    data class PelbeTecStation(
        val data: app.pelbetec.PelbeTecStation,
    ) : RentalVehicle(
            id = data.id,
            vendor = data.vendor,
            productType = RentalProductType.Bicycle,
        )

    /**
     * Product type comes from the wrapped vehicle's own rentalProductType.
     */
    @Parcelize
    data class EVehicle(
        val data: no.calvadex.lib.data.evehicle.model.EVehicle,
    ) : RentalVehicle(
            id = data.id,
            vendor = data.vendor,
            productType = data.rentalProductType,
        ) {
        val isEBicycle: Boolean get() = data.isEBicycle
        val isEScooter: Boolean get() = data.isEScooter
    }
}
