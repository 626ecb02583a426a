/*
 * Runs the ticket details screen for one ticket id. It gets a view model built with that id, draws
 * its state as an optional dialog plus the content under a top app bar, and turns each one-shot
 * effect from the view model into a navigation callback, an activity start or a fragment modal.
 * Several modals report back through fragment result listeners on the same fragment manager, and
 * those listeners send events back to the view model. The purchase activity goes through an
 * activity result launcher, and only an OK result triggers a refresh.
 */
package no.calvadex.app.feature.tickettab.ticketdetails

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavController
import no.calvadex.app.R
import no.calvadex.app.common.extensions.getSupportFragmentManager
import no.calvadex.app.common.extensions.showAsDialog
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect
import no.calvadex.app.feature.ticket.activation.TicketActivationDateFragmentModal
import no.calvadex.app.feature.ticket.activation.TicketActivationDateSelection
import no.calvadex.app.feature.ticket.addzones.TicketAddZonesEntryPointFragment
import no.calvadex.app.feature.ticket.control.TicketControlActivity
import no.calvadex.app.feature.ticket.pickup.share
import no.calvadex.app.feature.ticket.transfer.TicketTransferModalFragment
import no.calvadex.app.feature.tickettab.purchase.TicketPurchaseActivity
import no.calvadex.app.feature.tickettab.alrotix.AlroTixRegistrationActivity
import no.calvadex.app.feature.tickettab.ticketdetails.cancel.TicketCancelFragmentModal
import no.calvadex.app.feature.tickettab.ticketdetails.paymentmethodchangecard.TicketPlanChangePaymentMethodFragmentModal
import no.renbeto.ds.view.dialogs.TetDialog
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun TicketDetailsScreen(
    navController: NavController,
    onPopNavigation: () -> Unit,
    onShowReceipt: (orderId: String) -> Unit,
    onShowReceipts: () -> Unit,
    onShowNotifications: () -> Unit,
    ticketId: String,
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // The ticket id is handed to Koin as a parameter, so the view model is created for this
    // specific ticket rather than read from navigation arguments.
    val viewModel: TicketTabDetailsViewModel = koinViewModel(parameters = {
        createTicketIdArgs(ticketId)
    })
    // The launcher is registered during composition, as the result API requires. Its callback
    // forwards every result to handleActivityResult, and only the LaunchPurchaseFlow branch below
    // launches through it.
    val activityLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
    ) { result -> handleActivityResult(viewModel, result) }
    // Each new view state that is emitted recomposes the dialog and the content below.
    val viewState by viewModel.getViewStatePublic().collectAsState()
    // Effects come from a separate flow from state, so each one is handled as it is emitted
    // instead of being redrawn like state.
    LaunchSharedFlowEffect(viewModel.getViewEffectsPublic()) { action ->
        when (action) {
            is TicketDetailsAction2.ShowReceipt -> onShowReceipt(action.orderId)
            is TicketDetailsAction2.NavigateBack -> onShowReceipts()
            is TicketDetailsAction2.ShowControl -> context.startActivity(
                Intent(
                    context,
                    TicketControlActivity::class.java,
                ).putExtra("INTENT_EXTRA_TICKET_ID", action.ticketId),
            )

            is TicketDetailsAction2.NavigateToNotifications -> onShowNotifications()
            is TicketDetailsAction2.ShowChangeTimeDialog -> {
                val fm = context.getSupportFragmentManager()
                TicketActivationDateFragmentModal.create(
                    ticketId = action.ticketId,
                    activationSelection = action.currentActivationTime,
                    warningMessage = action.warningMessage,
                    minTime = action.minTime,
                    maxTime = action.maxTime,
                ).show(fm, "ChangeTime")
                // The listener is registered right after show, on the same fragment manager. A
                // later registration with the same key replaces this one. Passing lifecycleOwner
                // removes the listener when the screen's lifecycle is destroyed.
                fm.setFragmentResultListener(
                    "TICKET_ACTIVATION_KEY",
                    lifecycleOwner,
                ) { _, bundle ->
                    val selection =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            bundle.getParcelable(
                                "ChangeTicketActivationSelection",
                                TicketActivationDateSelection::class.java,
                            )
                        } else {
                            @Suppress("DEPRECATION")
                            bundle.getParcelable<Parcelable>("ChangeTicketActivationSelection")
                                as? TicketActivationDateSelection
                        } ?: return@setFragmentResultListener
                    viewModel.onEvent(TicketDetailsAction.ChangeTimeConfirmed(action.ticketId, selection))
                }
            }

            is TicketDetailsAction2.PopNavigation -> onPopNavigation()
            is TicketDetailsAction2.ShowMoveHereDialog -> {
                val fm = context.getSupportFragmentManager()
                // No result listener is registered for this modal, unlike the change-time and
                // cancel modals.
                TicketTransferModalFragment.newInstance(action.ticket).show(fm, "MoveTicket")
            }

            is TicketDetailsAction2.ShowPickupShareSheet -> {
                share(
                    context,
                    action.ticketTypeName,
                    action.pickupCode,
                    action.deepLinkUrl,
                )
            }

            is TicketDetailsAction2.PurchaseAdditionalZoneTicket -> {
                val fm = context.getSupportFragmentManager()
                TicketAddZonesEntryPointFragment.newInstance(action.ticket).showAsDialog(fm)
            }

            is TicketDetailsAction2.StartTicketPlan -> {
                val intent = Intent(
                    context,
                    AlroTixRegistrationActivity::class.java,
                )
                // The registration activity must read both extras back with these exact keys. The
                // reactivate flag is passed through unchanged.
                intent.putExtra("ticketPlanTicketId", action.ticketId)
                intent.putExtra(
                    "ticketPlanIsReactivating",
                    action.reactivate,
                )
                context.startActivity(intent)
            }

            is TicketDetailsAction2.ChangeTicketPlanPaymentMethod -> {
                val fm = context.getSupportFragmentManager()
                TicketPlanChangePaymentMethodFragmentModal.create(action.ticketPlanId)
                    .showAsDialog(fm)
                // Any result under this key, whatever its bundle holds, asks for a refresh with
                // 1000L, the same value used after a successful purchase.
                fm.setFragmentResultListener(
                    "CHANGE_PAYMENT_METHOD_TICKET_PLAN_KEY",
                    lifecycleOwner,
                ) { _, _ -> viewModel.onEvent(TicketDetailsAction.RefreshView(1000L)) }
            }

            is TicketDetailsAction2.ShowCancelTicketModal -> {
                val fm = context.getSupportFragmentManager()
                TicketCancelFragmentModal.newInstance(action.ticketId, action.ticketRefundInfo).show(
                    fm,
                    "CancelTicket",
                )
                fm.setFragmentResultListener(
                    "TICKET_CANCEL_KEY",
                    lifecycleOwner,
                ) { _, bundle ->
                    if (bundle.getBoolean("CancelTicketStatusKey")) {
                        viewModel.onEvent(TicketDetailsAction.ShowTicketCancelSuccess)
                    } else {
                        viewModel.onEvent(TicketDetailsAction.ShowTicketCancelDismiss)
                    }
                }
            }

            // This branch matches the single LaunchPurchaseFlow instance directly, so it needs no
            // is check.
            TicketDetailsAction2.LaunchPurchaseFlow -> {
                val intent = Intent(
                    context,
                    TicketPurchaseActivity::class.java,
                )
                // Starting the activity through the launcher, rather than with
                // context.startActivity, is what lets its result reach handleActivityResult.
                activityLauncher.launch(intent)
            }
        }
    }

    // A null dialogState shows no dialog. Otherwise TetDialog renders the given state alongside
    // the screen content.
    viewState.dialogState?.let {
        TetDialog(state = it)
    }

    ColumnWithTopAppBar(
        title = stringResource(R.string.ticket_details_title),
        navController = navController,
        onNavigateUp = onPopNavigation,
    ) {
        TicketTabDetailsContent(viewState)
    }
}

/**
 * Wraps the id in Koin parameters, so the view model definition receives it as its first
 * parameter.
 */
private fun createTicketIdArgs(ticketId: String) = parametersOf(ticketId)

private fun handleActivityResult(viewModel: TicketTabDetailsViewModel, result: ActivityResult) {
    // Any result code other than RESULT_OK leaves the view unchanged. Only a successful purchase
    // asks the view model to refresh, with 1000L.
    if (result.resultCode == Activity.RESULT_OK) {
        viewModel.onEvent(TicketDetailsAction.RefreshView(1000L))
    }
}
