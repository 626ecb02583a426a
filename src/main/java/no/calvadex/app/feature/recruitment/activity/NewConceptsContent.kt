/*
 * Renders the early-access screen: a list of early-access features, an optional user-interview
 * card and an optional user-survey card, driven by a view state from a Koin-provided view model.
 * NewConceptsScreen collects that state and turns the view model's events into in-app navigation
 * or opening an external URL. NewConceptsContent holds no state; it only draws the state and
 * forwards clicks to lambdas supplied by the screen. Each card click notifies the view model first
 * and then navigates.
 */
package no.calvadex.app.feature.recruitment.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import no.calvadex.app.R
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.card.TetCardWithContent
import no.renbeto.ds.view.cells.ItemStyle
import no.renbeto.ds.view.text.TetText
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar
import org.koin.androidx.compose.koinViewModel
import preview.ThemePreviews
import survey.consent.ConsentType

/**
 * Secondary-coloured heading followed by a single clickable card; the click is passed straight
 * through to the caller.
 */
@Composable
private fun UserSurveys(onClick: () -> Unit) {
    TetText(
        text = stringResource(R.string.user_surveys_heading),
        modifier = Modifier.padding(bottom = dimensionResource(R.dimen.heading_spacing)),
        color = TetTheme.colors.textColors.secondary,
    )
    TetCardWithContent(
        title = stringResource(R.string.user_surveys_card_title),
        startIconValue = R.drawable.ic_user_survey,
        onClick = { onClick() },
        padding = PaddingValues(dimensionResource(R.dimen.content_spacing)),
    )
}

/**
 * Shows one item per feature, or a single flat placeholder card when the list is empty.
 */
@Composable
private fun EarlyAccessFeatures(
    items: List<EarlyAccessItemData>,
    isLoading: Boolean
) {
    TetText(
        text = stringResource(R.string.early_access_title),
        modifier = Modifier.padding(bottom = dimensionResource(R.dimen.heading_spacing)),
        color = TetTheme.colors.textColors.secondary,
    )
    // An empty list switches to the placeholder branch, so the column of items is never composed
    // with zero children.
    if (items.isNotEmpty()) {
        Column(
            verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.content_spacing)),
            content = {
                for (item in items) {
                    EarlyAccessFeatureItem(item)
                }
            }
        )
    } else {
        TetCardWithContent(
            title = stringResource(R.string.early_access_empty),
            startIconValue = R.drawable.ic_early_access_empty,
            cardColor = TetTheme.colors.background.secondary,
            elevation = 0.dp,
            enabled = isLoading,
        )
    }
}

/**
 * Lays out fixed description text, then the feature section, then the interview and survey
 * sections, each shown only when its state flag is set.
 */
@Composable
private fun NewConceptsContent(
    state: NewConceptsViewState,
    onUserInterviewClicked: () -> Unit,
    onUserSurveyClicked: () -> Unit,
) {
    // Scroll is applied before padding and background, so the padding sits inside the scrolling
    // content, and the background is drawn only within the padded area, not under the horizontal
    // margins.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = dimensionResource(R.dimen.content_spacing))
            .background(TetTheme.colors.background.primary),
        content = {
            Spacer(Modifier.height(dimensionResource(R.dimen.section_spacing)))
            TetText(text = stringResource(R.string.new_concepts_description))
            Spacer(Modifier.height(dimensionResource(R.dimen.section_spacing)))

            EarlyAccessFeatures(state.earlyAccessItemsData, state.isLoading)

            Spacer(Modifier.size(dimensionResource(R.dimen.content_spacing)))

            if (state.showUserInterview) {
                // This extra section spacer is added only when the interview block is shown, so
                // the gap above the heading disappears along with it.
                Spacer(Modifier.height(dimensionResource(R.dimen.section_spacing)))
                TetText(
                    text = stringResource(R.string.user_interview_heading),
                    modifier = Modifier.padding(bottom = dimensionResource(R.dimen.heading_spacing)),
                    color = TetTheme.colors.textColors.secondary,
                )
                TetCardWithContent(
                    title = stringResource(R.string.user_interview_card_title),
                    description = stringResource(R.string.user_interview_card_description),
                    startIconValue = R.drawable.ic_user_interview,
                    startIconSize = 56.dp,
                    onClick = onUserInterviewClicked,
                )
            }

            Spacer(Modifier.height(dimensionResource(R.dimen.section_spacing)))

            if (state.showUserSurveys) {
                // The survey block comes last and is preceded by a section spacer that stays even
                // when the block is hidden.
                UserSurveys(onUserSurveyClicked)
            }
        }
    )
}

@Composable
fun NewConceptsScreen(
    navController: NavHostController,
    onNavigateBack: () -> Unit,
    refreshOnSurveyChange: Boolean?
) {
    // The view model comes from Koin and is scoped to the current ViewModelStoreOwner, so it
    // survives recomposition and configuration changes.
    val viewModel: NewConceptsViewModel = koinViewModel()
    // Each new state emitted by the view model triggers recomposition with the latest value.
    val state by viewModel.state.collectAsState()
    val uriHandler = LocalUriHandler.current

    // Keyed on Unit, so it runs once when the screen enters composition, not on later
    // recompositions.
    LaunchedEffect(key1 = Unit) {
        // Only an explicit true refreshes the features; null and false both skip the reload.
        if (refreshOnSurveyChange == true) viewModel.getEarlyAccessFeatures()
    }

    // Each event from the view model is handled once here, either by navigating within the app or
    // by opening a URL.
    LaunchSharedFlowEffect(viewModel.events) { event ->
        when (event) {
            is RecruitmentNavigationEvent.NavigateToDetails -> {
                // The detail route is built from the event's title and feature id.
                navController.navigate(
                    route = RecruitmentScreenRoute.EarlyAccessFeatureDetailScreen.buildRoute(
                        title = event.title,
                        earlyAccessFeatureId = event.featureId
                    )
                )
            }

            is RecruitmentNavigationEvent.OpenInfoAboutDemandResponsiveTransportUrl -> {
                // The URL is opened through the platform URI handler, so it usually leaves the
                // app.
                uriHandler.openUri(event.url)
            }
        }
    }

    // The padding passed to the content lambda is ignored. The interview click calls
    // onNewConceptClick before going to the booking screen, and the survey click calls
    // onAboutAppClick before opening the web view with the USER_SURVEY consent type.
    ColumnWithTopAppBar(
        title = stringResource(R.string.early_access_title),
        content = { _ ->
            NewConceptsContent(
                state = state,
                onUserInterviewClicked = {
                    viewModel.onNewConceptClick()
                    navController.navigate(RecruitmentScreenRoute.UserInterviewBookingScreen.route)
                },
                onUserSurveyClicked = {
                    viewModel.onAboutAppClick()
                    navController.navigate(RecruitmentScreenRoute.EarlyAccessWebViewScreen.buildRoute(ConsentType.USER_SURVEY))
                },
            )
        },
        onNavigateUp = onNavigateBack
    )
}

/**
 * One preview is rendered for each state supplied by RecruitmentPreviewProvider.
 */
@ThemePreviews
@Composable
private fun DefaultPreview(
    @PreviewParameter(RecruitmentPreviewProvider::class) state: NewConceptsViewState
) {
    // TetTheme wraps the content so that the TetTheme.colors lookups inside it resolve.
    TetTheme {
        NewConceptsContent(
            state = state,
            onUserInterviewClicked = { },
            onUserSurveyClicked = { },
        )
    }
}
