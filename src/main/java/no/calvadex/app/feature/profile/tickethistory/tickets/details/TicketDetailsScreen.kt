/*
 * Builds the ticket details screen. A view model, scoped to the current Koin scope and keyed by
 * the ticket id, supplies state that is drawn under a top app bar. One-shot effects from the view
 * model are logged to analytics, then passed to the caller's navigation callbacks or shown as a
 * toast.
 */
package no.calvadex.app.feature.profile.tickethistory.tickets.details

import android.widget.Toast
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import no.calvadex.app.R
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.lib.data.ticketV2.model.TicketOffersInput
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.currentKoinScope
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf
import app.tickethistory.logRepeatPurchase
import app.tickethistory.logShowReceiptClicked

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TicketDetailsScreen(
    ticketId: String,
    navHostController: NavHostController,
    onNavigateToReceipt: (String) -> (Unit),
    onRepeatPurchase: (TicketOffersInput) -> (Unit),
) {


    // The ticket id is passed as a Koin parameter, so the view model is created for this ticket.
    val viewModel: TicketProductDetailsViewModel = koinViewModel(scope = currentKoinScope()) {
        parametersOf(ticketId)
    }
    val logger = koinInject<AnalyticsClient>()

    val context = LocalContext.current

    // Collecting the state makes each new uiState value recompose the content.
    val ticketProductState by viewModel.uiState.collectAsState()

    ColumnWithTopAppBar(
        navController = navHostController,
        title = stringResource(R.string.ticket_details_title),
    ) {
        TicketProductDetailsContent(
            productHistoryTicket = ticketProductState,
            onViewEvent = { viewModel.onEvent(it) },
        )
    }

    // For receipts and repeat purchases, the analytics event is logged before the caller's
    // callback runs.
    LaunchSharedFlowEffect(viewModel.events) { event ->
        when (event) {
            is TicketDetailsEffect.LaunchReceipt -> {
                logger.logShowReceiptClicked()
                onNavigateToReceipt(event.orderId)
            }

            is TicketDetailsEffect.RepeatPurchase -> {
                logger.logRepeatPurchase()
                onRepeatPurchase(event.ticketOfferInput)
            }

            is TicketDetailsEffect.Error -> Toast.makeText(context, event.text, Toast.LENGTH_SHORT).show()

        }
    }

}
