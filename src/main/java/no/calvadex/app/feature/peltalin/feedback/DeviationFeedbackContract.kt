/*
 * Starts the deviation feedback activity with the options and the rating packed into its extras,
 * and returns the activity's raw result code. The extras keys declared here are the ones the
 * parameters class writes and reads.
 */
package no.calvadex.app.feature.peltalin.feedback

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import no.calvadex.app.feature.peltalin.feedback.ui.DeviationFeedbackActivity

class DeviationFeedbackContract : ActivityResultContract<DeviationFeedbackParameters, Int>() {

    override fun createIntent(context: Context, input: DeviationFeedbackParameters): Intent {
        val bundle = input.toBundle()
        return Intent(context, DeviationFeedbackActivity::class.java).apply {
            putExtras(bundle)
        }
    }

    /**
     * Any data in the returned intent is dropped; the caller sees only the code.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Int {
        return resultCode
    }

    companion object {
        const val FEEDBACK_OPTIONS_DATA_KEY = "feedback_options_data"
        const val FEEDBACK_SELECTED_DATA_KEY = "feedback_selected_data"
    }
}
