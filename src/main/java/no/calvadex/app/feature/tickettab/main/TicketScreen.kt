/*
 * Hosts the ticket tab's Compose screen: it gets two view models from Koin, collects their UI
 * state, and draws TicketScreenContent plus an overflow menu under a medium top app bar. User
 * actions take one of two paths: some content callbacks go straight to the private helpers at the
 * bottom, and others go through the view model, which emits TicketTabAction effects. The
 * LaunchSharedFlowEffect block turns those effects into navigation, fragment dialogs, activity
 * launches or a share. Three activity-result launchers carry outcomes back into the view model or
 * the current view state. All dialogs go through the host FragmentActivity's
 * supportFragmentManager.
 */
package no.calvadex.app.feature.tickettab.main

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavHostController
import ticket.screen.TicketRoute
import feedback.TicketFeedbackRoute
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import no.calvadex.app.R
import no.calvadex.app.common.extensions.getActivity
import no.calvadex.app.common.extensions.showAsDialog
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect
import no.calvadex.app.feature.authentication.AuthenticationResultContract
import no.calvadex.app.feature.ticket.DiscountType
import no.calvadex.app.feature.ticket.control.TicketControlActivity
import no.calvadex.app.feature.ticket.information.TicketSystemDownFragment
import no.calvadex.app.feature.ticket.logQuickbuyViewAll
import no.calvadex.app.feature.ticket.logSharedPickupCode
import no.calvadex.app.feature.ticket.logTileMoreInfo
import no.calvadex.app.feature.ticket.pickup.share
import no.calvadex.app.feature.ticket.purchase.newpurchase.TicketPurchaseModalFragment
import no.calvadex.app.feature.ticket.transfer.TicketTransferModalFragment
import no.calvadex.app.feature.tickettab.purchase.TicketPurchaseActivity
import no.calvadex.app.feature.tickettab.purchase.ticketPurchaseActivityLauncher
import no.calvadex.app.feature.tickettab.reis.ReisDirection
import no.calvadex.app.feature.tickettab.reis.TicketScreenReisViewModel
import no.calvadex.app.feature.tickettab.reis.TicketScreenReisViewState
import no.calvadex.app.feature.usernotice.UserNoticeActivity
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.lib.data.ticketV2.model.TicketOffer
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar
import no.renbeto.ds.view.topappbar.TopAppBarSize
import app.profile.AnalyticsEvent
import app.profile.trackSignInClicked

@SuppressLint("IntentWithNullActionLaunch")
@Composable
public fun TicketScreen(navHostController: NavHostController) {
    // Analytics is injected here so the effect handler and tile callbacks can log clicks before
    // they navigate.
    val analyticsClient: AnalyticsClient = koinInject()
    val viewModel: TicketScreenViewModel = koinViewModel()
    val reisViewModel: TicketScreenReisViewModel = koinViewModel()
    // collectAsState makes later reads of these State objects recompose the screen whenever the
    // view models publish a new state.
    val ticketState: State<TicketScreenViewState> = viewModel.uiState.collectAsState()
    val reisState: State<TicketScreenReisViewState> = reisViewModel.state.collectAsState()
    val localContext = LocalContext.current
    // Walks the composition's context to find its Activity, which may be null.
    val activity: Activity? = localContext.getActivity()
    // The screen must be hosted in a FragmentActivity; a null or other activity makes this cast
    // throw before anything is drawn.
    val fragmentManager: FragmentManager = (activity as FragmentActivity).supportFragmentManager
    val authenticationResultContract = AuthenticationResultContract()
    // The contract takes an Int input and returns the activity's result code as an Int, which is
    // forwarded to onAuthenticationActivityResult.
    val authenticationActivityLauncher: ManagedActivityResultLauncher<Int, Int> = rememberLauncherForActivityResult(contract = authenticationResultContract) { resultCode ->
        onAuthenticationActivityResult(ticketState = ticketState, resultCode = resultCode)
    }
    // The purchase activity reports back by two paths: a purchased pickup ticket shows its QR code
    // by id, and a cancel hides it; both end in onLoginSuccessTicketQr.
    val ticketPurchaseActivityLauncher: ActivityResultLauncher<Intent> = ticketPurchaseActivityLauncher(
        onPickUpTicketPurchased = { ticketId ->
            showTicketQr(viewModel = viewModel, ticketId = ticketId)
        },
        onCancel = {
            hideTicketQr(viewModel = viewModel)
        },
    )
    // Plain start-for-result launcher; only the result code is inspected, in
    // onUserNoticeActivityResult.
    val userNoticeActivityLauncher: ManagedActivityResultLauncher<Intent, ActivityResult> = rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult()) {
        onUserNoticeActivityResult(viewModel = viewModel, result = it)
    }
    // Each one-shot action the view model emits is handled here, once, against the current
    // context, fragment manager and nav controller.
    LaunchSharedFlowEffect(sharedFlow = viewModel.effects) { effect ->
        when (effect) {
            is TicketTabAction.MoveTicket -> run {
                // The class's simple name is used as the fragment tag, so the transfer sheet can
                // be found under that tag in the fragment manager.
                TicketTransferModalFragment
                    .newInstance(ticket = effect.ticket)
                    .show(fragmentManager, TicketTransferModalFragment::class.java.simpleName)
            }

            TicketTabAction.NavigateToDrabeNix -> navHostController.navigate(ReisDirection.DrabeNix)

            TicketTabAction.NavigateToReisStatistics -> navHostController.navigate(ReisDirection.ReisStatistics)

            is TicketTabAction.ShareTicket -> {
                // The share is logged before the share action is started.
                analyticsClient.logSharedPickupCode()
                share(
                    context = localContext,
                    ticketTypeName = effect.ticketTypeName,
                    pickupCode = effect.pickupCode,
                    deepLinkUrl = effect.deepLinkUrl,
                )
            }

            TicketTabAction.NavigateToTicketHistory -> navHostController.navigate(TicketRoute.TicketHistory)

            TicketTabAction.NavigateToTicketList -> {
                navHostController.navigate(TicketRoute.Tickets)
            }

            is TicketTabAction.NavigateToTicketDetails -> {
                navHostController.navigate(TicketRoute.TicketDetails(ticketId = effect.ticketId))
            }

            is TicketTabAction.ShowTicketControl -> {
                val intent = Intent(localContext, TicketControlActivity::class.java)
                // The extra key is a literal string, so any code reading this id from the intent
                // must use exactly the same text.
                intent.putExtra("INTENT_EXTRA_TICKET_ID", effect.ticketId)
                localContext.startActivity(intent)
            }

            is TicketTabAction.OpenTicketPurchaseModal -> {
                // newFlow picks the activity-based purchase, whose results come back through
                // ticketPurchaseActivityLauncher, over the older modal fragment; in the activity
                // branch effect.ticketOffer is not passed on.
                if (effect.newFlow) {
                    val intent = Intent(localContext, TicketPurchaseActivity::class.java)
                    ticketPurchaseActivityLauncher.launch(intent)
                } else {
                    TicketPurchaseModalFragment.create(offer = effect.ticketOffer).showAsDialog(manager = fragmentManager)
                }
            }

            // Shown when purchasing is unavailable, as a dialog on the same fragment manager as
            // the purchase modal.
            TicketTabAction.OpenTicketPurchaseDisabledModal -> TicketSystemDownFragment().showAsDialog(manager = fragmentManager)

            TicketTabAction.NavigateToLogin -> {
                // The sign-in click is tracked with the ticket tab as its source before the
                // authentication activity starts.
                analyticsClient.trackSignInClicked(source = AnalyticsEvent.TicketTab)
                // The result of this launch comes back to onAuthenticationActivityResult, which
                // reacts only to RESULT_OK.
                authenticationActivityLauncher.launch(0)
            }

            TicketTabAction.NavigateToAlroTixFeedback -> navHostController.navigate(TicketFeedbackRoute.FeedbackEntry("RECURRING_SALE"))
            is TicketTabAction.OpenTicketPurchaseFeedback -> navHostController.navigate(TicketFeedbackRoute.QuestBack("PURCHASE_FLOW_V3"))
            TicketTabAction.NavigateToPaymentMethods -> navHostController.navigate(TicketRoute.PaymentMethods)
            // Opens the pickup route with no pickup code supplied.
            TicketTabAction.NavigateToPickupTicket -> navHostController.navigate(TicketRoute.Pickup(pickupCode = null))
            TicketTabAction.OpenTicketPurchaseFeedbackDialog -> Unit // another version's effect; no dialog for it exists (README)
        }
    }
    // Modifier.weight is used inside content, so that lambda runs with a column scope; the
    // content's scroll behaviour arrives as its lambda parameter it.
    ColumnWithTopAppBar(
        navController = navHostController,
        title = stringResource(id = R.string.ticket_screen_title),
        size = TopAppBarSize.Medium,
        scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(), // null: no behaviour asked for; pinned is the built bar's default
        content = {
            val reisDiscount = getReisState(reisState = reisState).reisDiscount
            TicketScreenContent(
                viewState = getTicketState(ticketState = ticketState),
                ticketSmallClicked = getTicketState(ticketState = ticketState).onBrivoLixClicked,
                messageState = getTicketState(ticketState = ticketState).messageState,
                ticketExpiredClicked = getTicketState(ticketState = ticketState).onExpiredClicked,
                onPurchaseClicked = getTicketState(ticketState = ticketState).onPurchaseClicked,
                reisDiscountText = reisDiscount,
                onReisTileClicked = { onPercentageOrEmptyAction(analyticsClient = analyticsClient, navHostController = navHostController, reisState = reisState) },
                onLoginClicked = getTicketState(ticketState = ticketState).onLoginClicked,
                onAlroTixFeedbackClicked = getTicketState(ticketState = ticketState).onAlroTixFeedbackClicked,
                modifier = Modifier.weight(1f),
                onSeeAllQuickPurchasesClicked = { onDiscountClick(analyticsClient = analyticsClient, navHostController = navHostController) },
                onOpenUserNotice = { showUserNotice(ticketState = ticketState, localContext = localContext, userNoticeActivityLauncher = userNoticeActivityLauncher) },
                onTicketFeedBackClicked = { onErrorDismissed(viewModel = viewModel) },
                onOldPurchaseFlow = { ticketOffer -> openOfferPurchase(fragmentManager = fragmentManager, ticketOffer = ticketOffer) },
                onNewPurchaseFlow = { openPurchase(localContext, ticketPurchaseActivityLauncher) },
                scrollBehavior = it,
            )
        },
        actions = {
            val overflowMenuState = getTicketState(ticketState = ticketState).ticketScreenOverflowMenuState
            TicketScreenOverflowMenu(
                menuState = overflowMenuState,
                onMenuItemSelected = viewModel::onMenuItemSelected,
            )
        },
    )
}

/**
 * Reads State.value; inside composition this read subscribes the caller to recomposition, and in a
 * callback it returns the latest state at the time of the click.
 */
private fun getTicketState(ticketState: State<TicketScreenViewState>): TicketScreenViewState = ticketState.value

private fun getReisState(reisState: State<TicketScreenReisViewState>): TicketScreenReisViewState = reisState.value

/**
 * Picks the tile's target from the current discount, for example a non-null reisDiscount logs
 * PERCENTAGE and opens ReisStatistics, while null logs EMPTY and opens DrabeNix.
 */
private fun onPercentageOrEmptyAction(analyticsClient: AnalyticsClient, navHostController: NavHostController, reisState: State<TicketScreenReisViewState>) =
    if (getReisState(reisState = reisState).reisDiscount != null) {
        analyticsClient.logTileMoreInfo(source = DiscountType.PERCENTAGE)
        navHostController.navigate(ReisDirection.ReisStatistics)
    } else {
        analyticsClient.logTileMoreInfo(source = DiscountType.EMPTY)
        navHostController.navigate(ReisDirection.DrabeNix)
    }

/**
 * Logs the view-all click first, then opens the full quick-purchase list.
 */
private fun onDiscountClick(analyticsClient: AnalyticsClient, navHostController: NavHostController) {
    analyticsClient.logQuickbuyViewAll()
    navHostController.navigate(TicketRoute.QuickPurchaseSeeAll)
}

private fun showUserNotice(ticketState: State<TicketScreenViewState>, localContext: Context, userNoticeActivityLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>) {
    // Nothing launches unless both userNoticeState and its userNotice are non-null at the time of
    // the click.
    getTicketState(ticketState = ticketState).userNoticeState?.userNotice?.let {
        userNoticeActivityLauncher.launch(UserNoticeActivity.createIntent(context = localContext, userNotice = it))
    }
}

/**
 * Wired to the content's ticket-feedback click, and only asks the view model to hide the current
 * notice.
 */
private fun onErrorDismissed(viewModel: TicketScreenViewModel) {
    viewModel.onHideNotice()
}

/**
 * Same dialog as the old-flow branch of OpenTicketPurchaseModal, but started directly from a
 * content callback with the chosen offer.
 */
private fun openOfferPurchase(fragmentManager: FragmentManager, ticketOffer: TicketOffer) {
    TicketPurchaseModalFragment.create(offer = ticketOffer).showAsDialog(fragmentManager)
}

/**
 * Mirrors the new-flow branch of OpenTicketPurchaseModal, so results come back through the same
 * onPickUpTicketPurchased and onCancel handlers.
 */
private fun openPurchase(localContext: Context, ticketPurchaseActivityLauncher: ActivityResultLauncher<Intent>) {
    val intent = Intent(localContext, TicketPurchaseActivity::class.java)
    ticketPurchaseActivityLauncher.launch(intent)
}

/**
 * The purchased ticket's id goes to the view model with isSupported = true.
 */
private fun showTicketQr(viewModel: TicketScreenViewModel, ticketId: String) {
    viewModel.onLoginSuccessTicketQr(isSupported = true, ticketId = ticketId)
}

private fun hideTicketQr(viewModel: TicketScreenViewModel) {
    // With isSupported = false the id is not meaningful, so an empty string is passed.
    viewModel.onLoginSuccessTicketQr(isSupported = false, ticketId = "")
}

/**
 * The State holder is passed rather than its value, so the login-success handler is taken from the
 * latest state when the result arrives; any code other than RESULT_OK does nothing.
 */
private fun onAuthenticationActivityResult(ticketState: State<TicketScreenViewState>, resultCode: Int) {
    if (resultCode == Activity.RESULT_OK) {
        getTicketState(ticketState = ticketState).onLoginSuccess()
    }
}

/**
 * Reads the view model's uiState directly at result time; the dismiss handler runs only on
 * RESULT_OK, and not at all if the notice state or its handler is null.
 */
private fun onUserNoticeActivityResult(viewModel: TicketScreenViewModel, result: ActivityResult) {
    if (result.resultCode == Activity.RESULT_OK) {
        viewModel.uiState.value.userNoticeState?.onDismissClicked?.invoke()
    }
}
