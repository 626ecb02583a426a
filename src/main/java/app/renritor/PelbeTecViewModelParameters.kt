/*
 * Bundles the parameters into one value that can be written as an Android Parcelable or with
 * kotlinx.serialization; the station and the rental-V3 flag may be null.
 */
package app.renritor

import android.os.Parcelable
import app.pelbetec.PelbeTecStation
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import no.calvadex.app.feature.fentetix.common.RentalFlowSource
import no.calvadex.lib.data.evehicle.model.Vendor
import no.calvadex.lib.data.vehiclerental.model.RentalProductType

/**
 * The fixed SerialName keeps the encoded type name stable even if this class is renamed or moved.
 */
@Parcelize
@Serializable
@SerialName("no.calvadex.app.feature.fentetix.pelbetec.helper.PelbeTecViewModelParameters")
data class PelbeTecViewModelParameters(
    val pelbeTecStation: PelbeTecStation?,
    val allowRenting: Boolean,
    val rentalFlowSource: RentalFlowSource,
    val isStationSelectedFromMapByUser: Boolean,
    val shouldUseRentalV3: Boolean?,
    val vendor: Vendor,
    val rentalProductType: RentalProductType,
) : Parcelable
