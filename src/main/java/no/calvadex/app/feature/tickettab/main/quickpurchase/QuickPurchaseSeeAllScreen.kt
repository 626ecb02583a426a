/*
 * Shows the quick-purchase items from the view model's state and reacts to its events by opening
 * either a purchase modal dialog or the purchase activity. A fragment-result listener, set up
 * while the screen is composed, leaves the screen once the modal posts a result under its key. The
 * activity launcher opens ticket details for picked-up tickets and leaves the screen on cancel.
 */
package no.calvadex.app.feature.tickettab.main.quickpurchase

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.LocalLifecycleOwner
import no.calvadex.app.R
import no.calvadex.app.common.extensions.getSupportFragmentManager
import no.calvadex.app.common.extensions.showAsDialog
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect
import no.calvadex.app.feature.ticket.purchase.newpurchase.TicketPurchaseModalFragment
import no.calvadex.app.feature.tickettab.purchase.TicketPurchaseActivity
import no.calvadex.app.feature.tickettab.purchase.ticketPurchaseActivityLauncher
import no.calvadex.app.feature.travel.details.TravelDetailsTicketDetailsActivity
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar
import org.koin.androidx.compose.koinViewModel

@Composable
fun QuickPurchaseSeeAllScreen(onNavigateBack: () -> Unit) {
    val context = LocalContext.current
    val fragmentManager = context.getSupportFragmentManager()
    val viewModel: QuickPurchaseSeeAllViewModel = koinViewModel()

    val state = viewModel.state.collectAsState()
    val lifecycleOwner = LocalLifecycleOwner.current

    // Handles what the purchase activity returns: a picked-up ticket opens its details, and a
    // cancel leaves this screen.
    val launcher = ticketPurchaseActivityLauncher(
        onPickUpTicketPurchased = { ticketId ->
            openTicketDetails(context, ticketId)
        }, onCancel = {
            onNavigateBack()
        }
    )

    // Leave the screen once the purchase modal reports a result
    DisposableEffect(Unit) {
        // The listener is bound to lifecycleOwner, so it only fires while that owner is at least
        // started; the result key and bundle are ignored.
        fragmentManager.setFragmentResultListener(
            "purchase_result_ticket_id",
            lifecycleOwner
        ) { _, _ -> onNavigateBack() }
        // Clearing the key on dispose stops a stale onNavigateBack from running after the screen
        // leaves composition.
        onDispose {
            fragmentManager.clearFragmentResultListener("purchase_result_ticket_id")
        }
    }

    LaunchSharedFlowEffect(viewModel.events) {
        when (it) {
            is PurchaseFlow.OpenTicketPurchaseModal -> {
                // The modal is shown on the same fragment manager that holds the listener above,
                // so its result leads back out of this screen.
                val fragment = TicketPurchaseModalFragment.create(it.ticketOffer, null)
                fragment.showAsDialog(fragmentManager)
            }
            PurchaseFlow.OpenTicketPurchaseFlow -> {
                val intent = Intent(context, TicketPurchaseActivity::class.java)
                // Launching through the launcher, not startActivity, routes the activity's outcome
                // to the callbacks above.
                launcher.launch(intent)
            }
        }
    }

    ColumnWithTopAppBar(
        title = stringResource(R.string.quick_purchase_see_all_title),
        onNavigateUp = onNavigateBack
    ) {
        // The trailing lambda asks the view model to refresh.
        QuickPurchaseItems(quickPurchaseItems = state.value.items) {
            viewModel.refresh()
        }
    }
}

private fun openTicketDetails(context: Context, ticketId: String) {
    // Started directly from the context, so no result comes back here.
    val intent = Intent(
        context,
        TravelDetailsTicketDetailsActivity::class.java
    ).putExtra("TICKET_IC", ticketId)
    context.startActivity(intent)
}
