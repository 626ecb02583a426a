/*
 * Launches AeraWebViewActivity as an activity-result contract and maps its reply to an AeraResult.
 * The PaymentConfirmation is sent as an extra under DETAILS_EXTRA. The AeraResult is read back
 * from RESULT_EXTRA in the returned intent.
 */
package no.calvadex.app.feature.payment.aera

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContract
import no.calvadex.lib.data.payment.model.PaymentConfirmation
import timber.log.Timber

class AeraWebViewActivityContract : ActivityResultContract<PaymentConfirmation, AeraResult>() {

    override fun createIntent(context: Context, input: PaymentConfirmation): Intent =
        Intent(context, AeraWebViewActivity::class.java)
            .putExtra(DETAILS_EXTRA, input)

    /**
     * A result code other than OK or CANCELED becomes Error("UNKNOWN_ERROR"). An OK result with no
     * extras, or no AeraResult in them, becomes Error("NO_RESULT").
     */
    override fun parseResult(resultCode: Int, intent: Intent?): AeraResult {
        return when (resultCode) {
            Activity.RESULT_OK -> intent
                ?.extras
                ?.let {
                    // The typed getParcelable overload only exists from API 33
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        it.getParcelable(RESULT_EXTRA, AeraResult::class.java)
                    } else {
                        // The safe cast turns a parcel of another type into null, so it falls
                        // through to the NO_RESULT branch.
                        it.getParcelable<Parcelable>(RESULT_EXTRA) as? AeraResult
                    }
                } ?: run {
                Timber.d("No aera result found in activity response")
                AeraResult.Error("NO_RESULT")
            }
            Activity.RESULT_CANCELED -> AeraResult.Cancelled
            else -> AeraResult.Error("UNKNOWN_ERROR")
        }
    }

    companion object {
        const val DETAILS_EXTRA: String = "aera_details"
        const val RESULT_EXTRA: String = "aera_result"
    }
}
