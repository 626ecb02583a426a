/*
 * Shows the feedback entry screen for a ticket. It gets a view model from Koin for the given
 * feedback source and collects its state. It then passes the image, texts and button visibility
 * into feedbackEntryContent inside a column with a top app bar. The click callbacks come from the
 * caller, and the state only decides whether each one is passed on.
 */
package app.tickettab.feedback

import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import feedback.FeedbackType
import no.calvadex.app.AppResources
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun TicketFeedbackEntryScreen(
    navHostController: NavHostController,
    ticketFeedbackSource: FeedbackType,
    onQuestBackClick: () -> Unit,
    onVideoInterviewClick: () -> Unit,
    scrollBehavior: TopAppBarScrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(),
) {
    // Koin passes the feedback source as a constructor parameter, so the screen's image, texts and
    // buttons depend on the type given here.
    val viewModel = koinViewModel<TicketFeedbackEntryViewModel> {
        parametersOf(ticketFeedbackSource)
    }

    // collectAsState starts from the StateFlow's current value, so the first frame already has
    // content, and later emissions cause recomposition.
    val state by viewModel.state.collectAsState()

    ColumnWithTopAppBar(
        navController = navHostController,
        title = stringResource(AppResources.StringIds.ticketFeedbackEntryTitle),
    ) {
        // A null click handler hides the corresponding button
        feedbackEntryContent(
            imageRes = state.image,
            imageContentDescription = state.imageContentDescription,
            title = state.title,
            description = state.description,
            onFeedbackClick = if (state.showQuestBackButton) onQuestBackClick else null,
            onVideoChatClick = if (state.showInterviewButton) onVideoInterviewClick else null,
            scrollBehavior = scrollBehavior,
        )
    }
}
