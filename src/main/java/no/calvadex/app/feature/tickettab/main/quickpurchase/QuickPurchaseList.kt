/*
 * Shows a quick-purchase section: a heading row with an optional "see all" button above a vertical
 * list of purchase items, or an info message with a refresh link when there are no items.
 * QuickPurchaseList gets its view model through Koin and collects its state with lifecycle
 * awareness. It also sends the view model's one-shot actions to the caller's navigation callbacks.
 * The stateless content composable takes only plain values and lambdas, so the preview can render
 * it from a default view state without a view model. Refresh taps from the empty message go back
 * to the view model's refresh.
 */
package no.calvadex.app.feature.tickettab.main.quickpurchase

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import no.calvadex.app.R
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect
import no.calvadex.lib.data.ticketV2.model.TicketOffer
import no.renbeto.ds.common.extensions.onCondition
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.ButtonEnums
import no.renbeto.ds.view.buttons.FlatButton
import no.renbeto.ds.view.messages.Message
import no.renbeto.ds.view.messages.MessageAction
import no.renbeto.ds.view.messages.MessageType
import no.renbeto.ds.view.text.TetText
import org.koin.androidx.compose.koinViewModel

@Composable
internal fun QuickPurchaseList(
    onSeeAllClicked: () -> Unit,
    onOldPurchaseFlow: (TicketOffer?) -> Unit,
    onNewPurchaseFlow: () -> Unit,
    modifier: Modifier = Modifier,
    rowModifier: Modifier = Modifier.padding(start = dimensionResource(R.dimen.U2)),
    listModifier: Modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.U2)),
    showViewAllButton: Boolean = true,
    isLoading: Boolean = false,
    viewModel: QuickPurchaseListViewModel = koinViewModel(),
) {
    // Reading state.value below makes this composable recompose whenever the view model publishes
    // a new state.
    val state = viewModel.state.collectAsStateWithLifecycle()

    // Each emitted action calls exactly one caller callback; OpenOldPurchaseFlow passes on its
    // ticket offer, which is nullable.
    LaunchSharedFlowEffect(viewModel.getEffects()) { action ->
        when (action) {
            QuickPurchaseAction.OpenNewPurchaseFlow -> onNewPurchaseFlow()

            is QuickPurchaseAction.OpenOldPurchaseFlow -> onOldPurchaseFlow(action.ticketOffer)
        }
    }

    // The button shows only when both the state flag and the caller's showViewAllButton are true;
    // for example, a true state flag with showViewAllButton false hides it.
    QuickPurchaseListContent(
        modifier = modifier,
        rowModifier = rowModifier,
        listModifier = listModifier,
        items = state.value.quickPurchaseItems,
        showViewAll = state.value.showViewAllQuickPurchase && showViewAllButton,
        isLoading = isLoading,
        onSeeAllClicked = onSeeAllClicked,
        onRefresh = { viewModel.refresh() },
    )
}

@Composable
private fun QuickPurchaseListContent(
    modifier: Modifier = Modifier,
    rowModifier: Modifier = Modifier,
    listModifier: Modifier = Modifier,
    items: List<QuickPurchaseItem>,
    showViewAll: Boolean,
    isLoading: Boolean,
    onSeeAllClicked: () -> Unit,
    onRefresh: () -> Unit,
) = Column(
    modifier = modifier,
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
) {
    Row(
        modifier = rowModifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) lets the heading fill the width the button leaves, which pushes the button to
        // the row's end.
        TetText(
            text = stringResource(R.string.Ry),
            modifier =
                Modifier
                    .weight(1f)
                    .onCondition(!showViewAll) {
                        // onCondition adds this top and bottom padding only when the button is
                        // hidden, so the heading gets vertical space in the button's place.
                        padding(bottom = dimensionResource(R.dimen.U2), top = dimensionResource(R.dimen.U2))
                    },
            style = TetTheme.typography.tidUi14,
            isHeading = true,
        )
        if (showViewAll) {
            FlatButton(
                text = stringResource(R.string.Ty),
                onClick = onSeeAllClicked,
                size = ButtonEnums.ButtonSize.SMALL,
            )
        }
    }
    QuickPurchaseItems(quickPurchaseItems = items, modifier = listModifier, onRefresh = onRefresh)
}

/** The quick-purchase items one under another; with none, a message whose link calls [onRefresh]. */
@Composable
internal fun QuickPurchaseItems(
    quickPurchaseItems: List<QuickPurchaseItem>,
    modifier: Modifier = Modifier,
    onRefresh: () -> Unit,
) {
    Column(
        modifier =
            modifier.semantics {
                // Tells accessibility services the column is a list of N rows and one column;
                // three items give 3 by 1, and an empty list gives 0 rows while the message shows.
                collectionInfo = CollectionInfo(quickPurchaseItems.size, 1)
            },
        verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.U2)),
        horizontalAlignment = Alignment.Start,
    ) {
        // Each row takes its click handler from its own item, and no row is ever shown as
        // selected.
        quickPurchaseItems.forEachIndexed { index, item ->
            QuickPurchaseListItem(
                index = index,
                title = item.name,
                subtitle = item.subtitle,
                isSelected = false,
                onClick = item.onPurchaseAgainTapped,
            )
        }

        // The message appears only when there are no items, so the list and the message never show
        // together.
        if (quickPurchaseItems.isEmpty()) {
            // The same text is the link's label.
            val refreshString = stringResource(R.string.Qc)

            Message(
                text = stringResource(R.string.Sy),
                modifier =
                    Modifier
                        .padding(horizontal = dimensionResource(R.dimen.U2)),
                type = MessageType.INFO,
                action = MessageAction.Link(refreshString),
                onAction = onRefresh,
            )
        }
    }
}

@Preview
@Composable
private fun QuickPurchaseListPreview() {
    TetTheme {
        // The preview builds two default view states, one for the items and one for the button
        // flag.
        QuickPurchaseListContent(
            items = QuickPurchaseListViewState().quickPurchaseItems,
            showViewAll = QuickPurchaseListViewState().showViewAllQuickPurchase,
            onSeeAllClicked = {},
            onRefresh = {},
            isLoading = false,
        )
    }
}
