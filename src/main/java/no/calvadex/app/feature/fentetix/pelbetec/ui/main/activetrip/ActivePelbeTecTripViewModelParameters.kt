/*
 * Holds the inputs for an active-trip screen model, so they can be passed as an Android Parcelable
 * or encoded with kotlinx serialization.
 */
package no.calvadex.app.feature.fentetix.pelbetec.ui.main.activetrip

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import no.calvadex.lib.data.evehicle.model.Vendor
import no.calvadex.lib.data.vehiclerental.model.RentalProductType

/**
 * Both annotations generate code from the constructor properties, so each property type must
 * itself be parcelable and serializable; shouldUseRentalV3 may also be null.
 */
@Parcelize
@Serializable
data class ActivePelbeTecTripViewModelParameters(
    val shouldUseRentalV3: Boolean?,
    val activePelbeTecTripFlow: ActiveTripDestination,
    val vendor: Vendor,
    val rentalProductType: RentalProductType,
) : Parcelable
