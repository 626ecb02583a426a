/*
 * Shows a Compose feedback form whose view model Koin creates with a FeedbackFormExtraData read
 * from the launching intent. The screen draws nothing until the view state holds items. When the
 * view model's newest value emits, the activity sets RESULT_OK or RESULT_CANCELED and goes back.
 */
package no.calvadex.app.feature.travel.details.accessibility.feedback

import android.app.Activity
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import core.BaseActivity
import designsystem.FeedbackFormContainer
import kotlinx.coroutines.flow.asStateFlow
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class FeedbackFormActivity : BaseActivity() {
    /**
     * Created lazily on first access. The non-null cast throws if the intent lacks the
     * feedback_form_extra_data extra.
     */
    val viewModel: FeedbackFormViewModel by viewModel {
        parametersOf(
            intent.extras?.get("feedback_form_extra_data") as FeedbackFormExtraData,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val uiState by viewModel.viewState.asStateFlow().collectAsState()
            // While items is null, setContent shows no content.
            uiState.items?.let { items ->
                FeedbackFormContainer {
                    FeedbackFormContent(items, activity = this@FeedbackFormActivity, uiState = uiState)
                }
            }
        }

        // Each emission calls finishWithResult, with true meaning success.
        viewModel.newest.observe(this) { isSuccessful ->
            finishWithResult(isSuccessful)
        }
    }

    fun finishWithResult(isSuccessful: Boolean) {
        setResult(if (isSuccessful) Activity.RESULT_OK else Activity.RESULT_CANCELED)
        // The result is set before dispatching back, so it is already in place if the back press
        // finishes the activity.
        onBackPressedDispatcher.onBackPressed()
    }
}
