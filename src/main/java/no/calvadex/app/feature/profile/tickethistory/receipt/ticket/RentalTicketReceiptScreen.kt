package no.calvadex.app.feature.profile.tickethistory.receipt.ticket

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import no.calvadex.app.R
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.receipt.ReceiptRepository
import no.calvadex.lib.data.receipt.model.Receipt
import no.renbeto.ds.view.text.TetText
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar
import org.koin.compose.koinInject

/**
 * The receipt of the order [orderId], written from the rental summary's call: the order's id, then the receipt's
 * description and total once the receipt repository has it. Back calls [onDismiss].
 */
@Composable
fun TicketReceiptScreen(
    onDismiss: () -> Unit,
    onOutstandingPayment: (phoneNumber: String) -> Unit,
    navController: NavController,
    orderId: String,
) {
    val receiptRepository = koinInject<ReceiptRepository>()
    var receipt by remember { mutableStateOf<Receipt?>(null) }
    LaunchedEffect(orderId) {
        receipt = (receiptRepository.getReceipt(orderId) as? Outcome.Success)?.data
    }
    ColumnWithTopAppBar(
        navController = navController,
        title = stringResource(R.string.receiptDetailTitle),
        onNavigateUp = onDismiss,
    ) {
        TetText(text = orderId)
        receipt?.let {
            TetText(text = it.description)
            TetText(text = it.paymentDetails.totalAmount.toString())
        }
    }
}
