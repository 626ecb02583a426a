/*
 * Renders a ticket's receipt items with Compose inside a fragment. b0 returns a ComposeView whose
 * content collects viewModel.state and hands the current Loadable to ReceiptsContent.
 * ReceiptsContent chooses between a list, an empty state and a loading placeholder from that
 * value. ReceiptItemsList lays out one ReceiptItemRow per item. The view model is created with the
 * ticketId argument, and o0 only sets the title.
 */
package no.calvadex.app.feature.receipt.addZones

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.dimensionResource
import androidx.fragment.app.Fragment
import extensions.getStringResource
import fragmentargs.argument
import loadable.Loadable
import no.calvadex.reise.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import receiptmodels.ReceiptItem
import receipts.ReceiptsAddZonesViewModel
import receiptviews.ReceiptItemRow
import receiptviews.ReceiptsEmptyState
import receiptviews.ReceiptsLoadingHeader
import receiptviews.ReceiptsLoadingIndicator
import theme.AppTheme

class ReceiptsAddZonesFragment : Fragment() {

    private var ticketId: String? by argument()
    /**
     * The Koin delegate is lazy, so ticketId is read on first access to viewModel, which happens
     * when setContent first composes.
     */
    private val viewModel: ReceiptsAddZonesViewModel by viewModel { parametersOf(ticketId) }

    @Composable
    fun ReceiptsContent(
        loadableReceiptItems: Loadable<List<ReceiptItem>>,
    ) {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center,
        ) {
            // Only Loaded and Loading draw anything; any other Loadable state leaves the Box
            // empty.
            when (loadableReceiptItems) {
                is Loadable.Loaded -> {
                    // A loaded list of size 0 shows ReceiptsEmptyState. A list of 3 items goes to
                    // ReceiptItemsList and gives 3 rows.
                    if (loadableReceiptItems.data.size > 0) {
                        ReceiptItemsList(loadableReceiptItems.data)
                    } else {
                        ReceiptsEmptyState()
                    }
                }

                Loadable.Loading -> {
                    // While loading, the Column shows one header above two indicator placeholders
                    // and fills the Box.
                    Column(modifier = Modifier.fillMaxSize()) {
                        ReceiptsLoadingHeader()
                        ReceiptsLoadingIndicator()
                        ReceiptsLoadingIndicator()
                    }
                }

                else -> Unit
            }
        }
    }

    @Composable
    fun ReceiptItemsList(
        receiptItems: List<ReceiptItem>,
    ) {
        LazyColumn(
            modifier = Modifier.padding(
                top = dimensionResource(id = R.dimen.margin_large),
            ),
        ) {
            // Rows are composed lazily as they scroll into view, one ReceiptItemRow per item.
            items(receiptItems) { receiptItem ->
                ReceiptItemRow(receiptItem = receiptItem)
            }
        }
    }

    override fun b0(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(x0()).apply {
        // The composition is disposed when the view tree's lifecycle is destroyed, so it lives
        // only as long as the fragment's view.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            AppTheme {
                // collectAsState makes ReceiptsContent recompose with each new Loadable emitted by
                // viewModel.state.
                ReceiptsContent(
                    loadableReceiptItems = viewModel.state.collectAsState().value,
                )
            }
        }
    }

    override fun o0(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        v0().setTitle(x0().getStringResource(R.string.profile_orders_title))
    }
}
