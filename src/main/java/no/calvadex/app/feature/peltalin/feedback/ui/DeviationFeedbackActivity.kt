/*
 * Hosts the deviation feedback screen: onCreate reads DeviationFeedbackParameters from the
 * launching intent's extras, then shows DeviationFeedbackScreen inside TetTheme with the options
 * and current selection; when the screen reports a value, the activity returns it as its result
 * and closes.
 */
package no.calvadex.app.feature.peltalin.feedback.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import no.calvadex.app.BaseActivity
import no.calvadex.app.feature.peltalin.feedback.DeviationFeedbackParameters
import no.renbeto.ds.themes.TetTheme

class DeviationFeedbackActivity : BaseActivity() {
    @Composable
    private fun RootContent(
        parameters: DeviationFeedbackParameters,
        activity: DeviationFeedbackActivity,
    ) {
        TetTheme {
            FeedbackContent(parameters, activity)
        }
    }

    @Composable
    private fun FeedbackContent(
        parameters: DeviationFeedbackParameters,
        activity: DeviationFeedbackActivity,
    ) {
        DeviationFeedbackScreen(
            parameters.options,
            parameters.selectedFeedback,
            {
                // The result is set before finish so that this value is what the launching caller
                // receives.
                activity.setResult(it)
                activity.finish()
            },
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val parameters = DeviationFeedbackParameters.fromBundle(this@DeviationFeedbackActivity.intent?.extras)

        setContent {
            RootContent(parameters, this)
        }
    }
}
