/*
 * Connects a TravelDetailsViewModel to the Android UI for the travel details sheet. Its state
 * reaches the screen through uiState, which feeds TravelDetailsContent and an optional TetDialog.
 * Taps in the content are passed back as view model calls. The view model answers with one-shot
 * TravelDetailsAction events, which the sheet turns into activity starts, fragment dialogs, root
 * navigation routes or a Play review request. Private helpers below build the intents and dialogs
 * for single events, and each resume of the lifecycle owner calls viewModel.onResume.
 */
package no.calvadex.app.feature.travel.details.sheets

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.feature.flows.CapacityFeedbackParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import no.calvadex.app.R
import no.calvadex.app.common.extensions.getActivity
import no.calvadex.app.common.extensions.showAsDialog
import no.calvadex.app.common.extensions.getSupportFragmentManager
import no.calvadex.app.common.play.PlayReviewSource
import no.calvadex.app.common.play.launchReviewFlow2
import no.calvadex.app.common.play.requestReviewInfo
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect
import no.calvadex.app.feature.authentication.AuthenticationActivity
import no.calvadex.app.feature.home.LocalRootNavigator
import no.calvadex.app.feature.home.RootRoute
import no.calvadex.app.feature.profile.welmevik.WelmeVikActivity
import no.calvadex.app.feature.situation.SituationAnalyticsSource
import no.calvadex.app.feature.ticket.TicketEntryPoint
import no.calvadex.app.feature.ticket.addzones.TicketAddZonesEntryPointFragment
import no.calvadex.app.feature.ticket.addzones.selectbaseticket.BaseTicketsSelectorFragment
import no.calvadex.app.feature.ticket.information.TicketSystemDownFragment
import no.calvadex.app.feature.ticket.logKillSwitchError
import no.calvadex.app.feature.ticket.purchase.newpurchase.TicketPurchaseModalFragment
import no.calvadex.app.feature.tickettab.purchase.TicketPurchaseActivity
import no.calvadex.app.feature.tickettab.purchase.ticketPurchaseActivityLauncher
import no.calvadex.app.feature.travel.MapSettingsSource
import no.calvadex.app.feature.travel.capacity.CapacityFeedbackActivity
import no.calvadex.app.feature.travel.details.TransitTimeWarningInfoActivity
import no.calvadex.app.feature.travel.details.TravelDetailsAction
import no.calvadex.app.feature.travel.details.TravelDetailsPreviewProvider
import no.calvadex.app.feature.travel.details.TravelDetailsTicketDetailsActivity
import no.calvadex.app.feature.travel.details.TravelDetailsViewModel
import no.calvadex.app.feature.travel.details.TravelDetailsViewState
import no.calvadex.app.feature.travel.details.accessibility.AccessibilitySource
import no.calvadex.app.feature.travel.details.accessibility.StopPlaceDataForAccessibilityInfo
import no.calvadex.app.feature.travel.details.accessibility.ui.StopAccessibilityInfoActivity
import no.calvadex.app.feature.travel.details.savetrip.SaveTripAnnouncementActivity
import no.calvadex.core.analytics.AnalyticsClient
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.dialogs.TetDialog
import org.koin.compose.koinInject
import preview.ThemePreviews
import login.LoginSource
import login.trackLoginStarted

/**
 * Renders the sheet and routes work in two directions: state flows down into TravelDetailsContent,
 * and events flow up from the view model to be handled here with the current context, fragment
 * manager and root navigator.
 */
@Composable
fun TravelDetailsSheet(viewModel: TravelDetailsViewModel) {
    val analyticsClient = koinInject<AnalyticsClient>()
    val context = LocalContext.current
    // Fragment dialogs opened by events below are shown on this manager.
    val fragmentManager = context.getSupportFragmentManager()
    val lifecycleOwner = LocalLifecycleOwner.current
    // The scope belongs to the composition, so work launched in it ends when the sheet leaves
    // composition.
    val coroutineScope = rememberCoroutineScope()
    // Each new uiState value recomposes the sheet.
    val uiState by viewModel.uiState.collectAsState()
    val navController = LocalRootNavigator.current

    TravelDetailsSideEffects(viewModel)

    // When a pick-up ticket is bought through the purchase activity, its ticketId opens ticket
    // details. It uses the same "TICKET_IC" extra key as the OpenTicketDetails event.
    val ticketPurchaseV2Launcher = ticketPurchaseActivityLauncher(onPickUpTicketPurchased = { ticketId ->
        context.startActivity(
            Intent(context, TravelDetailsTicketDetailsActivity::class.java)
                .putExtra("TICKET_IC", ticketId)
        )
    })

    // Lets the view model refresh whenever the screen is resumed.
    LifecycleResumeEffect(key1 = lifecycleOwner) {
        viewModel.onResume()
        // LifecycleResumeEffect requires its block to end with onPauseOrDispose; nothing needs
        // undoing on pause, so the block is empty.
        onPauseOrDispose { }
    }

    // Events are handled as they are emitted. Each action kind has a branch, and DismissSituations
    // and DismissModal are deliberately ignored here.
    LaunchSharedFlowEffect(viewModel.events) { event ->
        when (event) {
            is TravelDetailsAction.DismissInterchange -> {
                // Opens the ticket system down modal and logs a kill switch error for the trip
                // planner entry point.
                showSystemDownDialog(fragmentManager, analyticsClient)
            }
            is TravelDetailsAction.QuayAccessibilityClicked -> {
                openStopAccessibility(event.quayAccessibilityItem, context)
            }
            is TravelDetailsAction.ShowPlayReviewPrompt -> {
                showPlayReviewPrompt(context, context.getActivity(), coroutineScope)
            }
            is TravelDetailsAction.ShowCapacityInfoModal -> {
                openCapacityFeedback(event.capacityFeedbackParams, context)
            }
            is TravelDetailsAction.ShowSituations -> {
                // Situations are serialized to a JSON string because the Situations route carries
                // them as a string argument. STOP_DETAILS tags the source for analytics.
                val situationsNavArg = Json.encodeToString(event.situations)
                val source = SituationAnalyticsSource.STOP_DETAILS
                navController.navigate(RootRoute.Situations(situationsNavArg, source))
            }
            is TravelDetailsAction.DismissTicketAddZones -> {
                // Custom enter and exit animations are packed into an options bundle and passed to
                // startActivity.
                val options = ActivityOptions.makeCustomAnimation(
                    context,
                    R.anim.activity_enter,
                    R.anim.activity_exit,
                ).toBundle()
                context.startActivity(Intent(context, WelmeVikActivity::class.java), options)
            }
            is TravelDetailsAction.DismissSelector -> {
                navController.navigate(RootRoute.MapSettings(MapSettingsSource.TravelDetails))
            }
            is TravelDetailsAction.ShowSaveTripAnnouncement -> {
                openSaveTripAnnouncement(context)
            }
            is TravelDetailsAction.ShowInterchangeInfo -> {
                openTransitTimeWarning(event.title, event.text, event.illustration, context)
            }
            is TravelDetailsAction.OpenTicketPurchase -> {
                // Shown as a dialog on the activity's support fragment manager, like the other
                // fragment branches below.
                TicketPurchaseModalFragment.create(event.singleTicketOffer).showAsDialog(fragmentManager)
            }
            is TravelDetailsAction.OpenTicketDetails -> {
                context.startActivity(
                    Intent(context, TravelDetailsTicketDetailsActivity::class.java)
                        .putExtra("TICKET_IC", event.ticketId)
                )
            }
            is TravelDetailsAction.OpenTicketAddZones -> {
                TicketAddZonesEntryPointFragment.newInstance(event.additionalZoneOffer).showAsDialog(fragmentManager)
            }
            is TravelDetailsAction.OpenBaseTicketsSelector -> {
                BaseTicketsSelectorFragment.create(event.offers).showAsDialog(fragmentManager)
            }
            is TravelDetailsAction.OpenTicketPurchaseV2 -> {
                // Started through the launcher rather than startActivity, so that the pick-up
                // purchase callback set up above can run.
                ticketPurchaseV2Launcher.launch(Intent(context, TicketPurchaseActivity::class.java))
            }
            is TravelDetailsAction.DismissSituations, is TravelDetailsAction.DismissModal -> Unit
        }
    }

    // The dialog is shown only while dialog is non-null. Clearing it in the view state
    // removes the dialog.
    uiState.dialog?.let { TetDialog(it) }

    // Callbacks are passed by position, so their order must match TravelDetailsContent's parameter
    // list. The first one records that login started from travel details before it opens
    // authentication.
    TravelDetailsContent(
        uiState,
        {
            analyticsClient.trackLoginStarted(LoginSource.TravelDetails)
            context.startActivity(Intent(context, AuthenticationActivity::class.java))
        },
        { viewModel.reloadJourney() },
        { viewModel.retryJourneyUpdate() },
        { state -> viewModel.onSaveTripClicked(state) },
        { stopPlaceData -> viewModel.onStopPlaceAccessibilityClicked(stopPlaceData) },
        { leg -> viewModel.onInterchangeCellTapped(leg) },
        { viewModel.onNoticeTapped() },
        { points -> viewModel.onShowMap(points) },
        { header -> viewModel.onBuyTicketTapped(header) },
    )
}

/**
 * Both extras go into the intent through putExtra overloads, so the stop place data must be a
 * Parcelable or Serializable type. The source marks the screen as opened from journey details.
 */
private fun openStopAccessibility(
    stopPlaceForAccessibilityInfo: StopPlaceDataForAccessibilityInfo,
    context: Context,
) {
    context.startActivity(
        Intent(context, StopAccessibilityInfoActivity::class.java)
            .putExtra("INTENT_EXTRA_STOP_PLACE_ACCESSIBILITY", stopPlaceForAccessibilityInfo)
            .putExtra("INTENT_EXTRA_STOP_PLACE_ACCESSIBILITY_SOURCE", AccessibilitySource.JourneyDetails),
    )
}

/**
 * Intent construction is left to CapacityFeedbackActivity.createIntent, so the extras format stays
 * in one place.
 */
private fun openCapacityFeedback(
    capacityFeedbackParams: CapacityFeedbackParams,
    context: Context,
) {
    context.startActivity(
        CapacityFeedbackActivity.createIntent(context, capacityFeedbackParams),
    )
}

private fun showPlayReviewPrompt(
    context: Context,
    activity: Activity?,
    coroutineScope: CoroutineScope,
) {
    // A review flow needs an Activity, and getActivity may find none for this context; in that
    // case the prompt is silently skipped.
    activity ?: return
    coroutineScope.launch {
        // A null result from requestReviewInfo means no review flow is launched. The coroutine belongs
        // to the composition scope, so it is cancelled if the sheet leaves composition first.
        requestReviewInfo(context)?.let {
            launchReviewFlow2(it, activity, PlayReviewSource.Feedback)
        }
    }
}

private fun openSaveTripAnnouncement(context: Context) {
    context.startActivity(
        Intent(context, SaveTripAnnouncementActivity::class.java),
    )
}

/**
 * The title, text and illustration from the ShowInterchangeInfo event are passed unchanged to the
 * activity's intent factory.
 */
private fun openTransitTimeWarning(title: String, text: String, illustration: Int, context: Context) {
    context.startActivity(
        TransitTimeWarningInfoActivity.createIntent(context, title, text, illustration),
    )
}

/**
 * Shows the modal under a fixed tag, then records the kill switch error against the trip planner
 * ticket entry point.
 */
private fun showSystemDownDialog(
    fragmentManager: FragmentManager,
    analyticsClient: AnalyticsClient,
) {
    TicketSystemDownFragment().show(fragmentManager, "TravelDetailsTicketSystemDownFragmentModal")
    analyticsClient.logKillSwitchError(TicketEntryPoint.TRIP_PLANNER)
}

/**
 * Renders each state from TravelDetailsPreviewProvider with the peek content stacked above the
 * full content. Every callback is a no-op, so no view model is needed.
 */
@ThemePreviews
@Composable
private fun TravelDetailsScreenPreview(
    @PreviewParameter(TravelDetailsPreviewProvider::class) uiState: TravelDetailsViewState,
) {
    TetTheme {
        Column {
            TravelDetailsPeekContent(uiState, {}, {})
            TravelDetailsContent(uiState, {}, {}, {}, {}, {}, {}, {}, {}, {})
        }
    }
}
