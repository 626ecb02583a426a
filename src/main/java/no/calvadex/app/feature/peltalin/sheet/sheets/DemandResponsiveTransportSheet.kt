/*
 * Renders a demand-responsive trip across three bottom-sheet slots: the main body, a sticky footer
 * and a peek header, each reading the UI state flow of the view model passed in. The main sheet
 * connects platform side effects to that view model. It forwards location and notification
 * permission status as it changes, and turns one-off view effects into navigation, modals,
 * permission requests, settings screens and payment launches. Activity results and every resume go
 * back to the view model, either through onScreenResumed or through the payment-result callbacks.
 * The view model decides what to show, and these composables render its state and carry out the
 * actions it emits.
 */
package no.calvadex.app.feature.peltalin.sheet.sheets

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.provider.Settings
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.shouldShowRationale
import intents.SettingsIntent
import kotlin.random.Random
import no.calvadex.app.R
import no.calvadex.app.common.extensions.getSupportFragmentManager
import no.calvadex.app.common.extensions.openAppSettings
import no.calvadex.app.common.extensions.showAsDialog
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect
import no.calvadex.app.feature.home.LocalHomeNavigator
import no.calvadex.app.feature.home.LocalRootNavigator
import no.calvadex.app.feature.payment.aera.AeraWebViewActivityContract
import no.calvadex.app.feature.payment.ui.PaymentMethodManagementFragmentModal
import no.calvadex.app.feature.profile.main.ProfileRoute
import no.calvadex.app.feature.travel.drt.DemandResponsiveTransportRoute
import no.calvadex.app.feature.travel.drt.trip.DemandResponseTransportViewModel
import no.calvadex.app.feature.travel.drt.trip.DemandResponseTransportViewState
import no.calvadex.app.feature.travel.drt.trip.TripAction
import no.calvadex.app.feature.travel.drt.trip.ui.DemandResponsiveTransportMainContent
import no.calvadex.app.feature.travel.drt.trip.ui.DemandResponsiveTransportFooterContent
import no.calvadex.app.feature.travel.drt.trip.ui.DemandResponsiveTransportPeekContent
import no.calvadex.lib.data.payment.model.PaymentFlow
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.dialogs.TetDialog
import no.renbeto.ds.view.messages.MessageAction
import no.renbeto.ds.view.messages.MessageType
import app.model.CustomSnackbarData
import app.model.AlertType
import cyrazo.CyrazoResult
import cyrazo.openCyrazoRedirect

/**
 * InlinedApi is suppressed because POST_NOTIFICATIONS is referenced below regardless of API level.
 * The launchers and permission states are created unconditionally during composition, before the
 * effect handler that launches them, so they exist whenever an action arrives.
 */
@SuppressLint("InlinedApi")
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun DemandResponsiveTransportSheet(
    viewModel: DemandResponseTransportViewModel,
    snackbarHostState: SnackbarHostState,
) {
    val context = LocalContext.current
    // The state is collected with the lifecycle, so collection pauses while the screen is stopped.
    val state by viewModel.getUiStateFlow().collectAsStateWithLifecycle()
    val navController = LocalHomeNavigator.current
    val rootNavController = LocalRootNavigator.current

    val aeraPaymentLauncher =
        rememberLauncherForActivityResult(
            contract = AeraWebViewActivityContract(),
            onResult = viewModel::onAeraPaymentResult,
        )
    // Only RESULT_OK maps to Success; every other result code, including the user backing out of
    // the redirect, is reported as Cancelled.
    val cyrazoResultLauncher =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult(),
            onResult = {
                viewModel.onCyrazoPaymentResult(cyrazoResult = if (it.resultCode == Activity.RESULT_OK) CyrazoResult.Success else CyrazoResult.Cancelled)
            },
        )
    // This intent is launched for OpenNotificationSettings through closeLauncher below, not by the
    // Cyrazo payment path.
    val cyrazoIntent = SettingsIntent.create(context)
    // Both settings launchers ignore the returned result and call onScreenResumed, so the view
    // model refreshes exactly as it does when the screen resumes.
    val closeLauncher =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult(),
            onResult = { viewModel.onScreenResumed() },
        )
    val locationSettingsLauncher =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult(),
            onResult = { viewModel.onScreenResumed() },
        )
    // This is the system location-source settings screen, launched for OpenLocationSettings.
    val locationSettingsIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
    val uriHandler = LocalUriHandler.current

    val locationPermissionsState =
        rememberPermissionState(permission = Manifest.permission.ACCESS_FINE_LOCATION)
    // snapshotFlow emits the current status first and then again on each change, so the view model
    // gets the initial grant and rationale flags without waiting for a request. The effect is
    // keyed on the permission state, so the collector restarts only if that object is replaced.
    LaunchedEffect(locationPermissionsState) {
        snapshotFlow { locationPermissionsState.status }
            .collect { status ->
                viewModel.updateLocationPermissions(
                    status.isGranted,
                    status.shouldShowRationale,
                )
            }
    }

    val notificationsPermissionState =
        rememberPermissionState(permission = Manifest.permission.POST_NOTIFICATIONS)
    LaunchedEffect(notificationsPermissionState) {
        // Only the grant flag is forwarded here, unlike location, which also passes
        // shouldShowRationale.
        snapshotFlow { notificationsPermissionState.status }
            .collect { status ->
                viewModel.setNotificationPermission(
                    isGranted = status.isGranted,
                )
            }
    }

    // Shows each new message from the view model as a success snackbar.
    viewModel.messageStateFlow().collectAsStateWithLifecycle(null).value?.let { message ->
        LaunchedEffect(message) {
            // The effect is keyed on the message, so an equal message arriving again does not
            // relaunch it. A different message cancels this effect, which dismisses a snackbar
            // that is still showing.
            snackbarHostState.showSnackbar(
                CustomSnackbarData(
                    message = message,
                    type = AlertType.SUCCESS,
                ),
            )
        }
    }

    LaunchSharedFlowEffect(viewModel.getViewEffectsFlow()) { action ->
        when (action) {
            is TripAction.AddPaymentMethod -> {
                // The modal title reads the state when the action is handled, and it falls back to
                // an empty string when there is no payment state or payment method.
                PaymentMethodManagementFragmentModal
                    .newInstance(
                        modalTitle = state.paymentState?.paymentMethod?.modalTitle ?: "",
                        paymentFlow = PaymentFlow.Hent,
                    ).showAsDialog(context.getSupportFragmentManager())
            }

            TripAction.OpenAppSettings -> {
                context.openAppSettings()
            }

            TripAction.ChangeNotifications -> {
                // This route goes through the home navigator with fixed string arguments, while
                // the trip routes below use the root navigator.
                navController.navigate(
                    ProfileRoute.NotificationsSettings("DemandResponsiveTransport", "All"),
                )
            }

            is TripAction.OpenTripSummary -> {
                // Not handled in the sheet
            }

            TripAction.OpenNotificationSettings -> {
                closeLauncher.launch(cyrazoIntent)
            }

            TripAction.OpenLocationSettings -> {
                locationSettingsLauncher.launch(locationSettingsIntent)
            }

            TripAction.RequestNotificationPermission -> {
                // The outcome is not delivered to a callback here; it reaches the view model
                // through the status snapshotFlow collector above.
                notificationsPermissionState.launchPermissionRequest()
            }

            TripAction.RequestLocationPermission -> {
                locationPermissionsState.launchPermissionRequest()
            }

            is TripAction.ShowModal -> {
                // Modals, offer refresh, feedback and in-progress screens are all pushed on the
                // root navigator, so they sit above the home navigation graph.
                rootNavController.navigate(DemandResponsiveTransportRoute.Modal(action.modalType))
            }

            is TripAction.ShowMoreInformationAboutHent -> {
                // The URL is handed to the platform URI handler, which opens it outside this
                // composable.
                uriHandler.openUri(action.urlToOpen)
            }

            is TripAction.RequireCyrazoPaymentConfirmation -> {
                // Cyrazo reports back through cyrazoResultLauncher, which maps the result code to
                // Success or Cancelled.
                cyrazoResultLauncher.openCyrazoRedirect(action.cyrazoPaymentDetails.paymentUrl, context)
            }

            is TripAction.RequireAeraPayment -> {
                // The Aera confirmation details travel in the launch input, and the result returns
                // through onAeraPaymentResult.
                aeraPaymentLauncher.launch(action.aeraConfirmationDetails)
            }

            is TripAction.RefreshExistingOffer -> {
                rootNavController.navigate(DemandResponsiveTransportRoute.RefreshOffer(action.refreshParameters))
            }

            is TripAction.ProvideFeedback -> {
                // The trip status is passed to the route as its name string.
                rootNavController.navigate(DemandResponsiveTransportRoute.SelectSentimentAndCategoryScreen(action.tripStatus.name))
            }

            is TripAction.WaitingForBookingConfirmation -> {
                rootNavController.navigate(DemandResponsiveTransportRoute.DemandResponsiveTransportInProgress(action.tripId))
            }
        }
    }

    // ON_RESUME also fires when the sheet first reaches the resumed state, so onScreenResumed runs
    // on first display. After a settings launcher returns, it can run twice: once from the
    // launcher callback and once from this resume.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        viewModel.onScreenResumed()
    }

    // paymentCellClicked opens the same modal as AddPaymentMethod, resolving the fragment manager
    // at click time.
    DemandResponsiveTransportMainContent(
        state = state,
        paymentCellClicked = {
            context
                .getSupportFragmentManager()
                .let {
                    PaymentMethodManagementFragmentModal
                        .newInstance(
                            modalTitle = state.paymentState?.paymentMethod?.modalTitle ?: "",
                            paymentFlow = PaymentFlow.Hent,
                        ).showAsDialog(it)
                }
        },
        onToggleCountdown = viewModel::onChangePriceVisibility,
        modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.sheet_horizontal_padding)),
    )

    // The dialog is composed only while the state holds a non-null dialogState, and clearing that
    // field removes the dialog.
    state.dialogState?.let { dialogState ->
        TetDialog(state = dialogState)
    }
}

/**
 * This uses plain collectAsState rather than the lifecycle-aware collector, and it draws nothing
 * at all when the state has no sticky footer button. The gradient's startY is in pixels, so with
 * 0.4f the fade from transparent to the background colour begins almost at the top edge.
 */
@Composable
fun DemandResponsiveTransportFooterSheet(viewModel: DemandResponseTransportViewModel) {
    val uiState by viewModel.getUiStateFlow().collectAsState()

    uiState.stickyFooterButton?.let { stickyFooterButton ->
        Box(
            modifier =
                Modifier
                    .background(
                        brush =
                            Brush.verticalGradient(
                                colors = listOf(Color.Transparent, TetTheme.colors.background.primary),
                                startY = 0.4f,
                            ),
                    ),
            contentAlignment = Alignment.Center,
        ) {
            DemandResponsiveTransportFooterContent(stickyFooterButton)
        }
    }
}

/**
 * BackHandler intercepts system back for as long as this peek sheet is composed, sending it to
 * onCloseClicked just like the close button.
 */
@Composable
fun DemandResponsiveTransportPeekSheet(viewModel: DemandResponseTransportViewModel) {
    val uiState by viewModel.getUiStateFlow().collectAsState()

    BackHandler { viewModel.onCloseClicked() }

    DemandResponsiveTransportPeekContent(
        title = uiState.updatableState.headerDescription,
        description = uiState.updatableState.headerContentDescription,
        onCloseClicked = { viewModel.onCloseClicked() },
        modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.sheet_horizontal_padding)),
    )
}

/**
 * Composes one preview per entry from the parameter provider, in light and dark themes, stacking
 * the peek and main content. linkedSetOf keeps insertion order, so the danger message renders
 * before the friendly one.
 */
@PreviewLightDark
@Composable
private fun DemandResponsiveTransportSheetPreview(
    @PreviewParameter(DemandResponsiveTransportSheetPreviewParameterProvider::class)
    entry: DemandResponseTransportViewState.UpdatableState,
) {
    Column(
        modifier = Modifier.background(color = TetTheme.colors.background.primary),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        DemandResponsiveTransportPeekContent(
            title = entry.headerDescription,
            description = entry.headerContentDescription,
            onCloseClicked = {},
            modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.sheet_horizontal_padding)),
        )
        DemandResponsiveTransportMainContent(
            state =
                DemandResponseTransportViewState(
                    updatableState = entry,
                    stickyFooterButton = null,
                    cancelBookingClicked = null,
                    messages =
                        linkedSetOf(
                            DemandResponseTransportViewState.TopLevelMessage(
                                text = "Your journey was cancelled",
                                type = MessageType.DANGER,
                            ),
                            DemandResponseTransportViewState.TopLevelMessage(
                                text = "Follow your journey on the map",
                                type = MessageType.FRIENDLY,
                                action = MessageAction.Link(stringResource(R.string.show_map)),
                                icon = R.drawable.ic_map,
                            ),
                        ),
                ),
            paymentCellClicked = {},
            onToggleCountdown = {},
            modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.sheet_horizontal_padding)),
        )
        // The footer appears in roughly half of the renders at random, so the same entry can
        // preview with or without it.
        if (Random.nextDouble(0.0, 1.0) >= 0.5) {
            DemandResponsiveTransportFooterContent(
                DemandResponseTransportViewState.StickyFooterButton(
                    text = "KJØØP",
                    onClick = {},
                ),
            )
        }
    }
}
