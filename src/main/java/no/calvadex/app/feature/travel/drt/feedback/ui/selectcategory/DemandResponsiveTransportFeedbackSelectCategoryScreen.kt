/*
 * Shows the sentiment-and-category picker for demand-responsive transport feedback. User taps go
 * to the view model, whose state drives the content. Its category event is turned into the
 * onCategorySelected callback, which carries three strings.
 */
package no.calvadex.app.feature.travel.drt.feedback.ui.selectcategory

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect
import org.koin.androidx.compose.koinViewModel

@Composable
fun DemandResponsiveTransportFeedbackSelectCategoryScreen(
    onCategorySelected: (source: String, sentiment: String, category: String) -> Unit,
    onNavigateBack: () -> Unit,
) {
    val viewModel = koinViewModel<DemandResponsiveTransportFeedbackSelectCategoryViewModel>()
    // Collection pauses while the lifecycle is below STARTED, so the state is read only while the
    // screen is visible.
    val viewState by viewModel.state.collectAsStateWithLifecycle()

    LaunchSharedFlowEffect(viewModel.events) {
        // Flattens the event for navigation: the sentiment object is reduced to its key string.
        when (it) {
            is SelectCategoryEvent.OnCategorySelected ->
                onCategorySelected(
                    it.source,
                    it.sentimentKey.key,
                    it.categoryKey,
                )
        }
    }

    DemandResponsiveTransportFeedbackSelectCategoryContent(
        state = viewState,
        onSelectSentiment = viewModel::selectSentiment,
        onSelectCategory = viewModel::selectCategory,
        onNavigateBack = onNavigateBack,
    )
}
