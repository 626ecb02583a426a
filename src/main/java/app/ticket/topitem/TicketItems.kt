/*
 * Lays out a list of TicketState items. Exactly one item is passed to singleTicketScreenItem
 * together with its primary and secondary actions and loadingState. Any other count, zero
 * included, becomes a spaced Column that reports itself to accessibility services as a one-column
 * collection. Each row in that Column carries its own collection position.
 */
package app.ticket.topitem

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.semantics
import no.calvadex.app.R
import no.calvadex.app.feature.tickettab.common.TicketState
import no.renbeto.ds.view.buttons.LoadingState

/**
 * Presentation of the ticket items: a single item is shown on its own, several are stacked in a column.
 */
@Composable
public fun TicketScreenItems(ticketItems: List<TicketState>, modifier: Modifier = Modifier, loadingState: LoadingState? = LoadingState.Loading): Unit = when {
    // The size check guarantees that single() finds exactly one element and does not throw.
    ticketItems.size == 1 -> {
        ticketItems.single().let { ticketItem ->
                singleTicketScreenItem(
                    ticketState = ticketItem,
                    secondaryAction = ticketItem.secondaryAction,
                    primaryAction = ticketItem.primaryAction,
                    modifier = modifier,
                    loadingState = loadingState,
                )
            }
    }
    else -> {
        // An empty list also lands here and yields a Column with rowCount 0 and no children;
        // loadingState is not passed to these rows.
        Column(
            modifier = modifier.semantics { collectionInfo = CollectionInfo(rowCount = ticketItems.size, columnCount = 1) },
            verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.U2)),
            horizontalAlignment = Alignment.Start,
        ) {
            // Each row's CollectionItemInfo uses its list index. For example, the third item gets
            // rowIndex 2 and columnIndex 0, which fits the one-column collectionInfo. Only
            // secondaryAction is wired as the row's onClick.
            ticketItems.forEachIndexed { index, ticketState ->
                ticketScreenItem(
                    state = ticketState,
                    onClick = ticketState.secondaryAction,
                    modifier =
                        Modifier.semantics {
                            collectionItemInfo =
                                CollectionItemInfo(
                                    rowIndex = index,
                                    rowSpan = 1,
                                    columnIndex = 0,
                                    columnSpan = 1,
                                )
                        },
                )
            }
        }
    }
}
