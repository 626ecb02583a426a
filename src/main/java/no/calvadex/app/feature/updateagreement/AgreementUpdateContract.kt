/*
 * Launches AgreementUpdateActivity with an AgreementSummary as a bundle extra, and turns the
 * returned intent into an AgreementUpdateResult. The result code is ignored. Parsing returns null
 * when no intent or no matching parcelable comes back, for example when the screen closes without
 * accepting.
 */
package no.calvadex.app.feature.updateagreement

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.os.bundleOf
import no.calvadex.lib.data.user.model.AgreementSummary

class AgreementUpdateContract : ActivityResultContract<AgreementSummary, AgreementUpdateResult?>() {

    companion object {
        /**
         * AgreementUpdateActivity reads the summary and writes its result under these same keys.
         */
        const val SUMMARY_EXTRA_KEY = "AGREEMENT_SUMMARY"
        const val RESULT_EXTRA_KEY = "VERIFY_AGREEMENT_UPDATE_RESULT"
    }

    override fun createIntent(context: Context, input: AgreementSummary): Intent {
        val bundle = bundleOf(SUMMARY_EXTRA_KEY to input)
        val intent = Intent(context, AgreementUpdateActivity::class.java)
        intent.putExtras(bundle)
        return intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): AgreementUpdateResult? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.getParcelableExtra(
                RESULT_EXTRA_KEY,
                AgreementUpdateResult::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            intent?.extras?.getParcelable<Parcelable>(RESULT_EXTRA_KEY) as? AgreementUpdateResult
        }
}
