/*
 * Connects the feedback-option selection screen to its Koin-provided view model. It collects state
 * with lifecycle awareness and passes it to the content composable. Option taps and submit go back
 * to the view model. A one-shot OnSendFeedback event then calls the caller's onFeedbackSubmitted.
 */
package no.calvadex.app.feature.travel.drt.feedback.ui.selectfeedback

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect
import org.koin.androidx.compose.koinViewModel

@Composable
internal fun DemandResponsiveTransportFeedbackSelectFeedbackScreen(
    onFeedbackSubmitted: () -> Unit,
    onNavigateBack: () -> Unit,
) {
    val viewModel = koinViewModel<DemandResponsiveTransportFeedbackSelectFeedbackViewModel>()
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // The event is collected separately from state, so that submission navigates once instead of
    // on every recomposition.
    LaunchSharedFlowEffect(viewModel.events) { action ->
        when (action) {
            SelectFeedbackAction.OnSendFeedback.INSTANCE -> {
                onFeedbackSubmitted()
            }
        }
    }

    DemandResponsiveTransportFeedbackSelectFeedbackContent(
        state = uiState,
        onSelectFeedbackOption = { viewModel.toggleFeedbackItem(it) },
        onSubmit = viewModel::submitFeedback,
        onNavigateBack = onNavigateBack,
    )
}
