/*
 * Shows the on-demand onboarding pages in a pager and leads on to the agreement step. The screen
 * takes its view model from Koin, draws the variant's screens through the content composable, and
 * reacts to one-off events. OnboardingFinished navigates to the agreement, and
 * OpenAuthenticationActivity launches authentication, whose OK result is reported back through
 * logInSuccessful. Next on the last page calls setDrtOnboardingCompleted; the screen then acts
 * only on the events that come back. Each page change is passed to logPageChanged.
 */
package no.calvadex.app.feature.travel.drt.onboarding

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.launch
import no.calvadex.app.R
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect
import no.calvadex.app.feature.authentication.AuthenticationResultContract
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.text.TetText
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar
import org.koin.androidx.compose.koinViewModel

/**
 * On-demand onboarding: the variant's pages, then the user is asked to log in if needed before going on.
 */
@Composable
internal fun DemandResponsiveTransportOnboardingScreen(
    onNavigateToAgreement: () -> Unit,
    onClose: () -> Unit,
) {
    val viewModel = koinViewModel<DemandResponsiveTransportOnboardingViewModel>()
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so state
    // updates pause in the background.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Only a successful login goes on; a cancelled one leaves the user on the last page.
    val authLauncher = rememberLauncherForActivityResult(AuthenticationResultContract()) { resultCode ->
        if (resultCode == Activity.RESULT_OK) viewModel.logInSuccessful()
    }

    // Events are handled as they arrive from the flow instead of being read from state, so
    // navigating or opening login does not run again on recomposition.
    LaunchSharedFlowEffect(viewModel.eventFlow) { event ->
        when (event) {
            is OnboardingAction.OnboardingFinished -> onNavigateToAgreement()
            is OnboardingAction.OpenAuthenticationActivity -> authLauncher.launch(0)
        }
    }

    // fullBleed is false, so images keep their side padding here; the back arrow closes the flow
    // instead of going to an earlier page.
    DemandResponsiveTransportOnboardingContent(
        variant = state.onboardingVariant,
        fullBleed = false,
        onNextClicked = viewModel::setDrtOnboardingCompleted,
        onBackClicked = onClose,
        onStepChanged = viewModel::logPageChanged,
    )
}

/**
 * The pages side by side; next moves one page on, and on the last page calls onNextClicked.
 */
@Composable
internal fun DemandResponsiveTransportOnboardingContent(
    variant: OnboardingVariant,
    fullBleed: Boolean,
    onNextClicked: () -> Unit,
    onBackClicked: () -> Unit,
    onStepChanged: (Int) -> Unit,
) {
    val screens = variant.screens
    val pagerState = rememberPagerState(pageCount = { screens.size })
    val coroutineScope = rememberCoroutineScope()
    // Keyed on the current page, so onStepChanged runs for the first page when it is shown and
    // again each time the current page changes, whether by swipe or by the next button.
    LaunchedEffect(pagerState.currentPage) { onStepChanged(pagerState.currentPage) }

    ColumnWithTopAppBar(onNavigateUp = onBackClicked) {
        // weight(1f) gives the pager all the height the button leaves, which keeps the button at
        // the bottom.
        HorizontalPager(state = pagerState, modifier = Modifier.weight(1f)) { page ->
            DemandResponsiveTransportOnboardingPage(screens[page], fullBleed)
        }
        // Only the last page finishes. With three screens, for example, next on page 2 calls
        // onNextClicked, while on pages 0 and 1 it scrolls to the following page.
        PrimaryButton(
            text = stringResource(R.string.common_next_label),
            onClick = {
                if (pagerState.currentPage == screens.size - 1) {
                    onNextClicked()
                } else {
                    // The scroll is a suspend call, so it runs in the composition-bound scope and
                    // is cancelled if the screen leaves composition.
                    coroutineScope.launch { pagerState.animateScrollToPage(pagerState.currentPage + 1) }
                }
            },
            modifier = Modifier.padding(dimensionResource(R.dimen.content_spacing)),
        )
    }
}

/**
 * Lays out one page as the image, a centred heading title, the description and, if present, a
 * more-information block with opening hours.
 */
@Composable
internal fun DemandResponsiveTransportOnboardingPage(
    screen: OnboardingVariant.OnboardingScreen,
    fullBleed: Boolean = false,
) {
    val padding = dimensionResource(R.dimen.content_spacing)
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // fullBleed drops the horizontal inset so the image spans the full width, and FillWidth
        // scales it to that width keeping its aspect ratio; with no content description, screen
        // readers skip it.
        Image(
            painter = painterResource(screen.imageRes),
            contentDescription = null,
            contentScale = ContentScale.FillWidth,
            modifier = Modifier.fillMaxWidth().padding(horizontal = if (fullBleed) 0.dp else padding),
        )
        TetText(stringResource(screen.titleRes), modifier = Modifier.padding(padding), textAlign = TextAlign.Center, isHeading = true)
        TetText(stringResource(screen.descriptionRes), modifier = Modifier.padding(horizontal = padding), textAlign = TextAlign.Center)
        // Only screens with additionalInfo get the extra block, and tapping its title only calls
        // logMoreInformationClicked.
        screen.additionalInfo?.let { info ->
            TetText(
                stringResource(info.title),
                modifier = Modifier.padding(padding).clickable(onClick = info.logMoreInformationClicked),
                isHeading = true,
            )
            TetText(stringResource(info.openingHours), modifier = Modifier.padding(horizontal = padding))
        }
    }
}
