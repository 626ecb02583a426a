/*
 * Turns tutorial params into an Intent for FenteTixTutorialActivity and turns that activity's
 * result back into a FenteTixTutorialResult. Both directions use the key constants from the
 * activity's companion object, so the sender and reader use the same names. Parsing never throws
 * and never returns null. Any missing or unreadable payload becomes Error with a default
 * VehicleRentalError.
 */
package no.calvadex.app.feature.fentetix.common.tutorial

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.os.bundleOf
import no.calvadex.app.common.extensions.putAnyValue
import no.calvadex.lib.data.fentetix.FenteTixRental
import no.calvadex.lib.data.vehiclerental.model.VehicleRentalError

/**
 * [ActivityResultContract] for [FenteTixTutorialActivity]
 */
class FentetixTutorialActivityContract : ActivityResultContract<FenteTixTutorialActivityParams, FenteTixTutorialResult>() {
    override fun createIntent(context: Context, input: FenteTixTutorialActivityParams): Intent {
        // Each param is stored as its own extra, which findVehicle and findRentalFlowSource read
        // back; the params object itself is not put in the bundle.
        val bundle = bundleOf()
        bundle.putAnyValue(FenteTixTutorialActivity.EXTRA_RENTAL_FLOW_SOURCE, input.rentalFlowSource)
        bundle.putAnyValue(FenteTixTutorialActivity.EXTRA_MICRO_MOBILITY_VEHICLE, input.fenteTixVehicle)
        return Intent(context, FenteTixTutorialActivity::class.java).apply {
            putExtras(bundle)
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): FenteTixTutorialResult {
        return when (resultCode) {
            Activity.RESULT_OK -> {
                val rental = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent?.getParcelableExtra(FenteTixTutorialActivity.EXTRA_RENTAL, FenteTixRental::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    intent?.getParcelableExtra<android.os.Parcelable>(FenteTixTutorialActivity.EXTRA_RENTAL) as? FenteTixRental
                }
                // An OK code without a readable FenteTixRental extra is still reported as Error,
                // not Success.
                if (rental != null) {
                    FenteTixTutorialResult.Success(rental = rental)
                } else {
                    FenteTixTutorialResult.Error(error = VehicleRentalError())
                }
            }
            else -> {
                // Every non-OK code, including one with a null intent, yields Error carrying the
                // returned error or a default one.
                val error = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent?.getParcelableExtra(FenteTixTutorialActivity.EXTRA_ARG_RENTAL_ERROR, VehicleRentalError::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    intent?.getParcelableExtra<android.os.Parcelable>(FenteTixTutorialActivity.EXTRA_ARG_RENTAL_ERROR) as? VehicleRentalError
                } ?: VehicleRentalError()
                FenteTixTutorialResult.Error(error = error)
            }
        }
    }
}
