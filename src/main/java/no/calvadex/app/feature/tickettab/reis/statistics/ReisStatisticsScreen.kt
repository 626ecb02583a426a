package no.calvadex.app.feature.tickettab.reis.statistics

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import feedback.TicketFeedbackRoute
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import no.calvadex.app.R
import no.calvadex.app.feature.recruitment.RecruitmentCategory
import no.calvadex.app.feature.recruitment.RecruitmentStep
import no.calvadex.app.feature.recruitment.trackSurveyClicked
import no.calvadex.app.feature.tickettab.reis.ReisDirection
import no.calvadex.core.analytics.AnalyticsClient
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar

@Composable
internal fun ReisStatisticsScreen(navHostController: NavHostController) {
    // Obtained through Koin, so the same view model is kept across recompositions within its
    // owner.
    val viewModel = koinViewModel<ReisStatisticsViewModel>()
    // Recomposes whenever the view model emits a new state.
    val uiState by viewModel.uiState.collectAsState()
    val analyticsClient = koinInject<AnalyticsClient>()

    ColumnWithTopAppBar(
        navController = navHostController,
        title = stringResource(R.string.Ot)
    ) {
        // The survey tap is tracked in analytics before navigating to the feedback entry for the
        // "REIS" survey.
        ReisStatisticsContent(
            isLoading = uiState.isLoading,
            discount = uiState.discount,
            amountUses = uiState.amountUses,
            ticketPurchased = uiState.ticketPurchased,
            showReisSurvey = uiState.showReisSurvey,
            onInfoClick = { navHostController.navigate(ReisDirection.DrabeNix) },
            onSurveyClick = {
                analyticsClient.trackSurveyClicked(
                    recruitmentCategory = RecruitmentCategory.REIS,
                    recruitmentStep = RecruitmentStep.REIS_INTRODUCTION
                )
                navHostController.navigate(
                    TicketFeedbackRoute.FeedbackEntry(
                        argsSurvey = "REIS"
                    )
                )
            },
        )
    }
}
