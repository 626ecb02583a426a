/*
 * Activity that receives CapacityFeedbackParams through its intent, passes them to a Koin-built
 * CapacityFeedbackViewModel, and shows that view model's items in a Compose screen with a send
 * button. createIntent stores the params as a parcelable extra. When the view model is first
 * needed, feedbackParams lazily reads them back and hands them over as a Koin parameter.
 * TopBarContent collects the view model state and passes its items down. Sending calls
 * submitFeedback and then finishes; navigating up only finishes.
 */
package no.calvadex.app.feature.travel.capacity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.res.stringResource
import androidx.core.os.bundleOf
import no.calvadex.app.AppResources
import no.calvadex.app.BaseActivity
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.feature.flows.CapacityFeedbackParams

class CapacityFeedbackActivity : BaseActivity() {

    companion object {
        const val EXTRA_CAPACITY_FEEDBACK_PARAMS = "capacityFeedbackParams"

        /**
         * The extra written here is the one readCapacityFeedbackParams requires, so launching the
         * activity without it makes that read throw.
         */
        fun createIntent(
            context: Context,
            capacityFeedbackParams: CapacityFeedbackParams,
        ): Intent {
            val bundle = bundleOf(EXTRA_CAPACITY_FEEDBACK_PARAMS to capacityFeedbackParams)
            return Intent(context, CapacityFeedbackActivity::class.java)
                .putExtras(bundle)
        }

        /**
         * Uses the typed getParcelable on API 33 and above and the deprecated call below that. A
         * missing bundle or extra throws IllegalArgumentException, and the final cast fails if the
         * extra holds another Parcelable type.
         */
        private fun readCapacityFeedbackParams(activity: CapacityFeedbackActivity): CapacityFeedbackParams {
            val bundle = activity.intent.extras
            val parcelable: Parcelable = bundle?.let { extras ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    extras.getParcelable(
                        EXTRA_CAPACITY_FEEDBACK_PARAMS,
                        Parcelable::class.java
                    )
                } else {
                    @Suppress("DEPRECATION")
                    extras.getParcelable<Parcelable>(EXTRA_CAPACITY_FEEDBACK_PARAMS)
                }
            }
                ?: throw IllegalArgumentException("Required value was null.")
            return parcelable as CapacityFeedbackParams
        }
    }

    /**
     * Lazy, so the intent is not read during construction, only when the view model factory first
     * asks for the params.
     */
    private val feedbackParams: CapacityFeedbackParams by lazy { readCapacityFeedbackParams(this) }

    private val viewModel: CapacityFeedbackViewModel by viewModel {
        parametersOf(feedbackParams)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            ActivityContent()
        }
    }

    @Composable
    private fun ActivityContent() {
        TetTheme {
            TopBarContent()
        }
    }

    @Composable
    private fun TopBarContent() {
        // The content recomposes each time the view model's state emits.
        val uiState = viewModel.state.collectAsState()
        val title = stringResource(AppResources.StringIds.capacity_feedback_title)

        ColumnWithTopAppBar(
            title = title,
            onNavigateUp = ::closeScreen,
        ) {
            ColumnContent(uiState = uiState)
        }
    }

    @Composable
    private fun ColumnContent(
        uiState: State<CapacityFeedbackViewState>,
    ) {
        CapacityFeedbackContent(
            onSendFeedbackClicked = ::sendFeedbackAndClose,
            list = uiState.value.items
        )
    }

    /**
     * Up navigation closes the screen without submitting anything.
     */
    private fun closeScreen() {
        finish()
    }

    private fun sendFeedbackAndClose() {
        viewModel.submitFeedback()
        finish()
    }
}
