package no.calvadex.app.feature.fentetix.common.tutorial

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import no.calvadex.app.feature.fentetix.common.RentalFlowSource
import app.fentetix.RentalVehicle

/**
 * Parameters used to start [FenteTixTutorialActivity]
 */
@Parcelize
data class FenteTixTutorialActivityParams(
    val fenteTixVehicle: RentalVehicle,
    val rentalFlowSource: RentalFlowSource,
) : Parcelable
