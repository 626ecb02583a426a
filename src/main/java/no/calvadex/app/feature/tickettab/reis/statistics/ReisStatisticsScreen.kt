/*
 * Sets up the statistics screen. It gets the view model and the analytics client from Koin,
 * collects the view model's state, and passes its fields to ReisStatisticsContent inside a top app
 * bar layout. The how-it-works click navigates to a Reis destination. The survey click first
 * records an analytics event, then opens the feedback entry with the survey argument.
 */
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
    val viewModel = koinViewModel<ReisStatisticsViewModel>()
    // Reads the state while the screen is in composition, and each new value recomposes the
    // content.
    val uiState by viewModel.getUiState().collectAsState()
    val analyticsClient = koinInject<AnalyticsClient>()

    ColumnWithTopAppBar(
        navController = navHostController,
        title = stringResource(R.string.Ot)
    ) {
        ReisStatisticsContent(
            isLoading = uiState.isLoading,
            discountPercentage = uiState.discount.orEmpty(),
            spent = uiState.amountUses.orEmpty(),
            ticketPurchase = uiState.ticketPurchased.orEmpty(),
            showSurvey = uiState.showReisSurvey,
            onHowDoReisWorkClicked = { navHostController.navigate(ReisDirection.DrabeNix) },
            onSurveyButtonClick = {
                analyticsClient.trackSurveyClicked(
                    source = RecruitmentCategory.REIS,
                    surveyDescription = RecruitmentStep.REIS_INTRODUCTION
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
