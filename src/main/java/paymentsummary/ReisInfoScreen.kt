package paymentsummary

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import no.calvadex.app.R
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar

/**
 * The rental summary's payment summary page, written from its one caller, which passes only [onClose]: the page's
 * top bar with its title, whose back button calls [onClose].
 */
@Composable
fun ReisInfoScreen(onClose: () -> Unit) {
    ColumnWithTopAppBar(
        title = stringResource(R.string.payment_summary_title),
        onNavigateUp = onClose,
    ) {}
}
