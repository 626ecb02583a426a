package no.calvadex.app.feature.fentetix.common.tutorial

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.setContent
import no.calvadex.app.BaseActivity
import no.calvadex.app.feature.fentetix.common.RentalFlowSource
import app.fentetix.RentalVehicle

/**
 * Activity that will display instructions on how to rent a vehicle
 */
class FenteTixTutorialActivity : BaseActivity() {
    /**
     * [RentalVehicle] used throughout the vehicle flow
     */
    private val vehicle: RentalVehicle by lazy { findVehicle() }

    /**
     * [RentalFlowSource] used throughout the rental flow
     */
    private val rentalFlowSource: RentalFlowSource by lazy { findRentalFlowSource() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lazy properties are first read here, so the intent extras are only read once
        // composition starts.
        setContent {
            FenteTixTutorialNavHost(
                fenteTixVehicle = vehicle,
                rentalFlowSource = rentalFlowSource,
                onBackPressed = {
                    onBackPressed()
                },
            )
        }
    }

    /**
     * Throws IllegalArgumentException when the vehicle extra is absent; a Parcelable of another
     * type fails the cast instead.
     */
    private fun findVehicle(): RentalVehicle {
        return requireNotNull(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.extras?.getParcelable(EXTRA_MICRO_MOBILITY_VEHICLE, Parcelable::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.extras?.getParcelable<Parcelable>(EXTRA_MICRO_MOBILITY_VEHICLE)
            },
        ) as RentalVehicle
    }

    /**
     * Throws when the intent carries no extras at all; only the source entry itself may be
     * missing.
     */
    private fun findRentalFlowSource(): RentalFlowSource {
        val extras = requireNotNull(intent.extras)
        // A missing or unreadable source falls back to Unknown
        return (
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                extras.getSerializable(EXTRA_RENTAL_FLOW_SOURCE, RentalFlowSource::class.java)
            } else {
                @Suppress("DEPRECATION")
                extras.getSerializable(EXTRA_RENTAL_FLOW_SOURCE) as? RentalFlowSource
            }
        ) ?: RentalFlowSource.Unknown
    }

    /**
     * These keys are shared with FentetixTutorialActivityContract; renaming one side breaks
     * passing parameters or results.
     */
    companion object {
        const val EXTRA_MICRO_MOBILITY_VEHICLE = "fenteTixVehicle"
        const val EXTRA_RENTAL_FLOW_SOURCE = "rentalFlowSource"
        const val EXTRA_ARG_RENTAL_ERROR = "ARG_RENTAL_ERROR"
        const val EXTRA_RENTAL = "RENTAL"
    }
}
