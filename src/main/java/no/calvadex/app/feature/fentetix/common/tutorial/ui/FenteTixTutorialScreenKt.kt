/*
 * Shows a paged tutorial for a rental vehicle, driven by a Koin view model built from the vehicle
 * and the rental flow source. The view model's UI state supplies the page count, the button text,
 * an optional dialog and whether tutorial mode is on. The screen sends the current pager page and
 * the notification permission status back through snapshot flows. One-shot view effects from the
 * view model drive navigation, the permission request, opening notification settings and pager
 * scrolling, while both buttons only call the view model.
 */
package no.calvadex.app.feature.fentetix.common.tutorial.ui

import android.Manifest
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import kotlinx.coroutines.launch
import no.calvadex.app.AppResources
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect
import no.calvadex.app.feature.fentetix.common.RentalFlowSource
import no.calvadex.app.feature.fentetix.common.tutorial.FenteTixTutorialViewModel
import no.calvadex.app.feature.fentetix.common.tutorial.TutorialAction
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.dialogs.TetDialog
import no.renbeto.ds.view.topappbar.TetTopAppBar
import no.renbeto.ds.view.topappbar.TopAppBarSize
import intents.SettingsIntent
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import app.fentetix.RentalVehicle

@OptIn(ExperimentalPermissionsApi::class, ExperimentalMaterial3Api::class)
@Composable
@Suppress("LongMethod")
fun FenteTixTutorialScreen(
    modifier: Modifier = Modifier,
    fenteTixVehicle: RentalVehicle,
    rentalFlowSource: RentalFlowSource,
    onBackPressed: () -> Unit,
    navigateToDrivingTipScreen: () -> Unit,
    navigateToPelbeTecUnlockScreen: () -> Unit,
) {
    // The vehicle and flow source are passed as Koin construction parameters, so the view model
    // receives them when it is created.
    val viewModel = koinViewModel<FenteTixTutorialViewModel> {
        parametersOf(fenteTixVehicle, rentalFlowSource)
    }

    val uiState by viewModel.getUiState().collectAsState()
    // Page count is a lambda, so the pager reads the current instruction list size each time it
    // needs it; an empty list gives a pager with no pages.
    val pagerState = rememberPagerState(pageCount = { uiState.tutorialInstructions.size })

    val permissionState = rememberPermissionState(
        permission = Manifest.permission.POST_NOTIFICATIONS,
    )

    val notificationSettingsIntent = SettingsIntent.create(LocalContext.current)
    // The activity result is ignored; coming back from settings triggers nothing in this callback.
    val notificationSettingsLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) {}

    // Keyed on the pager state, so collection restarts only if that instance changes. snapshotFlow
    // emits each new current page, whether it came from a user swipe or a programmatic scroll,
    // which keeps the view model's step in sync (for example, swiping from page 0 to 1 calls
    // setCurrentStep(1)).
    LaunchedEffect(pagerState) {
        snapshotFlow {
            pagerState.currentPage
        }.collect { viewModel.setCurrentStep(it) }
    }

    // Each effect maps to exactly one callback or pager action; navigation itself is left to the
    // lambdas passed in by the caller.
    LaunchSharedFlowEffect(viewModel.getViewEffects()) { viewEffect ->
        when (viewEffect) {
            is TutorialAction.NavigateBack -> onBackPressed()
            is TutorialAction.StartEVehicleRental -> navigateToDrivingTipScreen()
            is TutorialAction.StartPelbeTecRental -> navigateToPelbeTecUnlockScreen()
            is TutorialAction.RequestNotificationPermission -> permissionState.launchPermissionRequest()
            TutorialAction.OpenNotificationSettings -> notificationSettingsLauncher.launch(notificationSettingsIntent)
            is TutorialAction.ScrollToNextPage -> launch {
                // animateScrollToPage suspends until the animation ends, so it runs in its own
                // coroutine, while the jump for ResetPagerState is awaited inline.
                pagerState.animateScrollToPage(pagerState.currentPage + 1)
            }
            is TutorialAction.ResetPagerState -> pagerState.scrollToPage(viewEffect.index)
        }
    }

    // Every change in permission status, including the result of the request launched above, is
    // reduced to a Boolean and pushed to the view model.
    LaunchedEffect(permissionState) {
        snapshotFlow {
            permissionState.status
        }.collect { viewModel.setNotificationPermissionGranted(it.isGranted) }
    }

    // In tutorial mode the top bar gets a null back handler, so it offers no back click; outside
    // that mode it calls onBackPressed directly.
    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = {
            TetTopAppBar(
                title = "",
                style = TopAppBarSize.Small,
                scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior(),
                onBackClick = if (uiState.inTutorialMode) null else onBackPressed,
            )
        },
        bottomBar = {
            FenteTixTutorialBottomBar(
                modifier = Modifier
                    .padding(dimensionResource(AppResources.dimen.bottomBarPadding))
                    .navigationBarsPadding(),
                showPagerIndicator = uiState.inTutorialMode,
                buttonText = uiState.primaryButtonText,
                pagerState = pagerState,
                pageCount = uiState.tutorialInstructions.size,
                onButtonClick = {
                    viewModel.onContinueClicked()
                },
            )
        },
        contentColor = TetTheme.colors.base.background,
    ) { paddingValues ->
        FenteTixTutorialContent(
            modifier = Modifier
                .background(TetTheme.colors.base.background)
                .padding(paddingValues),
            viewState = uiState,
            pagerState = pagerState,
            onHowToRideClick = {
                viewModel.onDismissClicked()
            },
        )
        // A dialog is drawn over the content only while the UI state holds one.
        uiState.dialogState?.let { TetDialog(it) }
    }
}

/**
 * Stacks an optional page indicator above a full-width primary button, centred horizontally.
 */
@Composable
private fun FenteTixTutorialBottomBar(
    modifier: Modifier = Modifier,
    showPagerIndicator: Boolean,
    buttonText: String,
    pagerState: PagerState,
    pageCount: Int,
    onButtonClick: () -> Unit,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The spacer is added only together with the indicator, so without it the button has no
        // extra gap above it.
        if (showPagerIndicator) {
            HorizontalPagerIndicator(
                pagerState = pagerState,
                pageCount = pageCount,
                inactiveColor = TetTheme.colors.palette.indicatorInactive,
                activeColor = TetTheme.colors.palette.indicatorActive,
            )
            Spacer(modifier = Modifier.height(dimensionResource(AppResources.dimen.pagerIndicatorSpacing)))
        }
        PrimaryButton(
            text = buttonText,
            onClick = onButtonClick,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
