/*
 * Shows the user's saved trips behind a top app bar, driven by the state and one-shot events from
 * WelmeVikViewModel. WelmeVikScreen collects the view model's UI state and rereads the login state
 * whenever the screen resumes. It picks between WelmeVikContent and a ReloadView, and routes
 * delete and login actions back to the view model. WelmeVikContent then chooses one body in fixed
 * priority: the login nudge, the spinner, the empty illustration or the trip list. The private
 * composables and the previews each render one of those bodies.
 */
package no.calvadex.app.feature.profile.welmevik

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.Lifecycle
import no.calvadex.app.R
import no.calvadex.app.common.extensions.accessibilityAnnouncement
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect
import no.calvadex.app.compose.extensions.rememberLifecycleEvent
import no.calvadex.app.feature.authentication.AuthenticationActivity
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.ReloadView
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.dialogs.TetDialog
import no.renbeto.ds.view.text.TetText
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar
import org.koin.androidx.compose.koinViewModel
import preview.ThemePreviews
import progress.LoadingSpinner
import vellevo.StoredTripResult

/**
 * Entry composable that wires the view model into the layout; it holds no state of its own beyond
 * what it remembers from Compose locals and the launcher.
 */
@Composable
fun WelmeVikScreen(
    onNavigateBack: () -> Unit,
    viewModel: WelmeVikViewModel = koinViewModel(),
) {
    // Every new state the view model emits recomposes the whole screen, including the dialog and
    // the branch choice below.
    val state by viewModel.getUiState().collectAsState()
    val view = LocalView.current
    // Remembered lifecycle event, used as the effect key so the effect restarts each time the
    // event changes.
    val lifecycleEvent = rememberLifecycleEvent()
    val context = LocalContext.current

    // Only ON_RESUME does work, so the login state is reread on first show and after returning
    // from another activity, such as the login activity started below; every other event is
    // ignored.
    LaunchedEffect(lifecycleEvent) {
        when (lifecycleEvent) {
            Lifecycle.Event.ON_RESUME -> {
                viewModel.updateLoginState()
            }

            else -> Unit
        }
    }

    // One-shot events from the view model; a deleted trip is announced to accessibility services
    // with the text the event carries, rather than being stored in the state.
    LaunchSharedFlowEffect(viewModel.getEvents()) { event ->
        when (event) {
            is WelmeVikEvent.SavedTripDeleted -> view.accessibilityAnnouncement(
                text = event.accessibilityAnnouncement,
            )
        }
    }

    // Created during composition and remembered, so the same launcher is reused across
    // recompositions and exists before any click can call launch.
    val launcher: ManagedActivityResultLauncher<Intent, ActivityResult> =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult(),
            onResult = { result ->
            },
        )

    // A dialog is drawn only while the state holds a non-null dialog state; it sits outside the
    // app bar column, over the rest of the screen.
    state.dialogState?.also {
        TetDialog(state = it)
    }

    ColumnWithTopAppBar(
        title = stringResource(R.string.saved_trips_profile_row),
        onNavigateUp = onNavigateBack,
        content = {
            if (state.tripsStatus == TripsStatus.Empty) {
                // This branch runs only when tripsStatus equals TripsStatus.Empty. A login click
                // tells the view model first and then starts AuthenticationActivity through the
                // launcher.
                WelmeVikContent(
                    state.tripsList,
                    state.isLoading,
                    onTripDeleted = { id ->
                        viewModel.showDeleteConfirmDialog(id)
                    },
                    onLoginClicked = {
                        viewModel.onSaveJourneyProfileClicked()
                        launcher.launch(
                            Intent(
                                /* packageContext = */
                                context,
                                /* cls = */
                                AuthenticationActivity::class.java,
                            ),
                        )
                    },
                    clock24Hours = state.isUserClock24Hours,
                    showLoginNudge = state.showLoginNudge,
                )
            } else {
                // Every status other than Empty lands here, centred in the full available space.
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) {
                    // The heading is the loading text only for TripsStatus.Loading and the empty
                    // heading for any other status. The description and reload label never change,
                    // and reload asks the view model to updateView.
                    ReloadView(
                        title =
                            stringResource(
                                if (state.tripsStatus == TripsStatus.Loading) {
                                    R.string.your_saved_trips_screen_loading_heading
                                } else {
                                    R.string.your_saved_trips_screen_empty_heading
                                },
                            ),
                        errorMessage = stringResource(R.string.your_saved_trips_screen_empty_description),
                        reloadButtonString = stringResource(R.string.reload),
                        onReloadClick = { viewModel.updateView() },
                    )
                }
            }
        },
    )
}

/**
 * Stateless body of the screen that renders exactly one of four views from its arguments; it
 * reports deletions by trip id and login clicks through its callbacks.
 */
@Composable
fun WelmeVikContent(
    list: List<StoredTripResult>,
    isLoading: Boolean,
    onTripDeleted: (String) -> Unit,
    onLoginClicked: () -> Unit,
    showLoginNudge: Boolean,
    clock24Hours: Boolean,
) {
    // Branch order sets the priority: with showLoginNudge and isLoading both true, only the nudge
    // shows. The trip list needs all three earlier checks to be false.
    when {
        showLoginNudge -> {
            WelmeVikLoginNudge(onLoginClicked)
        }

        isLoading -> {
            Column(
                modifier = Modifier.fillMaxWidth().fillMaxHeight(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                LoadingSpinner(
                    color = TetTheme.colors.content.indicator,
                )
            }
        }

        // Reached only when there is no nudge and loading has finished, so an empty list during
        // loading still shows the spinner.
        list.isEmpty() -> {
            WelmeVikEmptyScreen()
        }

        else -> {
            // Only this branch lazily composes its rows, so a long list composes just the visible
            // trips.
            LazyColumn(
                modifier =
                    Modifier.fillMaxHeight().padding(
                        vertical = dimensionResource(R.dimen.padding_list_vertical),
                        horizontal = dimensionResource(R.dimen.padding_default),
                    ),
            ) {
                // No key is given, so rows are identified by position; removing a trip shifts the
                // identity of every row after it.
                items(list) { trip ->
                    SavedTripItem(
                        trip = trip,
                        onTripDeleted = onTripDeleted,
                        clock24Hours = clock24Hours,
                    )
                }
            }
        }
    }
}

/**
 * This and the two previews below each force one branch of WelmeVikContent: the empty list, the
 * login nudge and the spinner.
 */
@Composable
@ThemePreviews
private fun WelmeVikEmptyPreview() {
    TetTheme {
        WelmeVikContent(
            list = emptyList(),
            isLoading = false,
            onTripDeleted = {},
            onLoginClicked = {},
            showLoginNudge = false,
            clock24Hours = false,
        )
    }
}

@Composable
@ThemePreviews
private fun WelmeVikLoggedOutPreview() {
    TetTheme {
        WelmeVikContent(
            list = emptyList(),
            isLoading = false,
            onTripDeleted = {},
            onLoginClicked = {},
            showLoginNudge = true,
            clock24Hours = false,
        )
    }
}

@Composable
@ThemePreviews
private fun WelmeVikLoadingPreview() {
    TetTheme {
        WelmeVikContent(
            list = emptyList(),
            isLoading = true,
            onTripDeleted = {},
            onLoginClicked = {},
            showLoginNudge = false,
            clock24Hours = false,
        )
    }
}

/**
 * Login prompt made of an illustration, an explanatory text, a gap and a full-width button that
 * calls onLoginClicked.
 */
@Composable
private fun WelmeVikLoginNudge(onLoginClicked: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth().fillMaxHeight(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(R.drawable.saved_trips_login_illustration),
            contentDescription = "",
        )
        TetText(
            text = stringResource(R.string.saved_trips_login_nudge),
            modifier = Modifier.padding(dimensionResource(R.dimen.padding_default)),
            style = TetTheme.typography.body,
            color = TetTheme.colors.content.secondary,
            textAlign = TextAlign.Center,
        )
        // Adds space between the text and the button on top of the text's own padding.
        Spacer(Modifier.height(dimensionResource(R.dimen.padding_default)))
        PrimaryButton(
            text = stringResource(R.string.saved_trips_login_button),
            onClick = onLoginClicked,
            modifier =
                Modifier.fillMaxWidth().padding(
                    horizontal = dimensionResource(R.dimen.padding_default),
                ),
        )
    }
}

/**
 * Shown when the user has no saved trips: an illustration above a centred description, filling all
 * the space it is given.
 */
@Composable
private fun WelmeVikEmptyScreen() {
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(R.drawable.saved_trips_empty_illustration),
            contentDescription = "",
        )
        TetText(
            text = stringResource(R.string.your_saved_trips_screen_no_trips_description),
            modifier =
                Modifier.padding(
                    horizontal = dimensionResource(R.dimen.padding_default),
                    vertical = dimensionResource(R.dimen.padding_empty_text_vertical),
                ),
            style = TetTheme.typography.body,
            textAlign = TextAlign.Center,
        )
    }
}
