/*
 * Builds the ticket purchase entry screen in Jetpack Compose. The screen-level composable gets
 * TicketPurchaseEntryViewModel from Koin, collects its uiState with lifecycle awareness and sends
 * navigation events from its events flow to onNext. It then hands plain values to the stateless
 * TicketPurchaseEntryContent, which picks a landscape or portrait layout from isLandscape. Both
 * layouts show a ticket illustration, the product lists, a danger message that is visible only
 * while errorState is non-null, and the quick purchase list when showQuickPurchases is true. The
 * top app bar's up action calls onDone.
 */
package no.calvadex.app.feature.tickettab.purchase.entry

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import no.calvadex.app.R
import no.calvadex.app.compose.common.isLandscape
import no.calvadex.app.component.composable.AnimatedVisibilityMessage
import no.calvadex.app.feature.tickettab.main.quickpurchase.QuickPurchaseList
import no.calvadex.app.feature.tickettab.purchase.LaunchedTicketPurchaseNavigationEffect
import no.calvadex.app.feature.tickettab.purchase.ProductList
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.list.TetList
import no.renbeto.ds.view.messages.MessageType
import no.renbeto.ds.view.messages.MessageAction
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar
import no.renbeto.ds.view.topappbar.TopAppBarSize
import org.koin.androidx.compose.koinViewModel

/**
 * Root composable for [TicketPurchaseEntryViewModel]
 *
 * @param onNext callback to navigate forward to the next screen
 * @param onDone callback to close the TicketPurchaseEntry feature
 * graph
 * */
@Composable
fun TicketPurchaseEntryScreen(onNext: () -> Unit, onDone: () -> Unit) {
    // The view model is resolved through Koin, and also only names it for the block below.
    koinViewModel<TicketPurchaseEntryViewModel>()
        .also { viewModel ->
            val isLandscape = isLandscape()
            // collectAsStateWithLifecycle pauses collection while the lifecycle is below STARTED,
            // so a hidden screen does no state work and resumes from the latest state.
            val viewState by viewModel.uiState.collectAsStateWithLifecycle()
            // Only onNext is wired to events, so the feature is closed only through the up action
            // in the top app bar.
            LaunchedTicketPurchaseNavigationEffect(
                effectFlow = viewModel.events,
                onNext = onNext,
            )
            // The quick purchase callback is read from the current state, so each emitted state
            // decides what a quick purchase click does.
            TicketPurchaseEntryContent(
                isLandscape = isLandscape,
                entryList = viewState.entryList,
                errorState = viewState.errorState,
                showQuickPurchases = viewState.showQuickPurchases,
                onQuickPurchaseClick = viewState.onQuickPurchaseClick,
                onNavigateUp = { onDone() },
            )
        }
}

@Composable
private fun ProductListAndMessage(
    entryList: List<ProductList>,
    errorState: TicketPurchaseEntryErrorState?,
) {
    ProductsList(productList = entryList)
    // While errorState is null the message is hidden, its text and label fall back to empty
    // strings, and onAction stays null, so a hidden message has no retry.
    AnimatedVisibilityMessage(
        visible = errorState != null,
        message = errorState?.error ?: "",
        type = MessageType.DANGER,
        messageAction = MessageAction.Link(errorState?.actionLabel ?: ""),
        actionLabel = errorState?.actionLabel ?: "",
        onAction = errorState?.onRetry,
    )
}

@Composable
fun ProductsList(
    productList: List<ProductList>,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        // Each ProductList becomes a titled TetList followed by an s2 spacer, so the last group
        // also gets trailing space. An empty list gives an empty Column.
        productList.forEach { product ->
            TetList(items = product.listItems, title = product.label)
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.s2)))
        }
    }
}

@Composable
private fun QuickPurchase(
    onQuickPurchaseClick: () -> Unit,
) {
    // "See more" and a chosen quick purchase go on to the next step; offer clicks are no-ops. The
    // list refreshes itself and has no form without its heading.
    QuickPurchaseList(
        onOldPurchaseFlow = {},
        onSeeAllClicked = onQuickPurchaseClick,
        onNewPurchaseFlow = onQuickPurchaseClick,
        modifier = Modifier,
        listModifier = Modifier,
    )
}

@Composable
private fun TicketPurchaseEntryLandscapeContent(
    entryList: List<ProductList>,
    errorState: TicketPurchaseEntryErrorState?,
    showQuickPurchases: Boolean,
    onNavigateUp: () -> Unit,
    onQuickPurchaseClick: () -> Unit,
) {
    // This call leaves the top app bar at the component's default size, while the portrait layout
    // asks for TopAppBarSize.Small.
    ColumnWithTopAppBar(
        modifier =
        Modifier
            .fillMaxSize(),
        title = stringResource(id = R.string.featureTicket_purchaseFlow_mainFlow_title),
        onNavigateUp = onNavigateUp,
    ) {
        // The illustration sits beside the content rather than above it, which saves height in
        // landscape.
        Row(
            modifier =
            Modifier
                .padding(horizontal = dimensionResource(id = R.dimen.u2)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            TicketIllustration()
            Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.s2)))
            // weight(1f) gives this column all the width left after the illustration and spacer.
            // Only this column scrolls, so the illustration stays in place.
            Column(
                modifier =
                Modifier
                    .fillMaxHeight()
                    .verticalScroll(rememberScrollState())
                    .weight(1f),
            ) {
                // The u2 top spacer takes the place of the gap that the portrait layout puts below
                // the illustration.
                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.u2)))
                ProductListAndMessage(entryList = entryList, errorState = errorState)
                // Quick purchases come after the products and the error message, inside the
                // scrolling column.
                if (showQuickPurchases) {
                    QuickPurchase(onQuickPurchaseClick = onQuickPurchaseClick)
                }
            }
        }
    }
}

/**
 * The device spec is in landscape, but the preview passes isLandscape = false, so it renders the
 * portrait layout. With an empty list and no error, only the illustration and the quick purchase
 * list appear.
 */
@Preview(
    device =
    "spec:width=411dp,height=891dp,dpi=420,isRound=false,chinSize=0dp,orientation=landscape",
)
@Composable
private fun TicketPurchaseEntryPreview() {
    TetTheme {
        TicketPurchaseEntryContent(
            isLandscape = false,
            errorState = null,
            entryList = emptyList(),
            showQuickPurchases = true,
            onNavigateUp = { },
            onQuickPurchaseClick = {},
        )
    }
}

/**
 * Takes all data and callbacks as parameters, so previews can call it without a view model. It
 * only branches on isLandscape.
 */
@Composable
internal fun TicketPurchaseEntryContent(
    isLandscape: Boolean,
    errorState: TicketPurchaseEntryErrorState?,
    entryList: List<ProductList>,
    showQuickPurchases: Boolean,
    onNavigateUp: () -> Unit,
    onQuickPurchaseClick: () -> Unit,
) {
    if (isLandscape) {
        TicketPurchaseEntryLandscapeContent(
            entryList = entryList,
            errorState = errorState,
            showQuickPurchases = showQuickPurchases,
            onNavigateUp = onNavigateUp,
            onQuickPurchaseClick = onQuickPurchaseClick,
        )
    } else {
        TicketPurchaseEntryPortraitContent(
            entryList = entryList,
            errorState = errorState,
            showQuickPurchases = showQuickPurchases,
            onNavigateUp = onNavigateUp,
            onQuickPurchaseClick = onQuickPurchaseClick,
        )
    }
}

@Composable
private fun TicketPurchaseEntryPortraitContent(
    entryList: List<ProductList>,
    errorState: TicketPurchaseEntryErrorState?,
    showQuickPurchases: Boolean,
    onNavigateUp: () -> Unit,
    onQuickPurchaseClick: () -> Unit,
) {
    ColumnWithTopAppBar(
        modifier = Modifier.fillMaxSize(),
        title = stringResource(id = R.string.featureTicket_purchaseFlow_mainFlow_title),
        size = TopAppBarSize.Small,
        onNavigateUp = onNavigateUp,
    ) {
        // The whole column scrolls, illustration included, with its children centred horizontally.
        Column(
            modifier =
            Modifier
                .fillMaxSize()
                .padding(horizontal = dimensionResource(id = R.dimen.u2))
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            TicketIllustration()
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.s2)))
            ProductListAndMessage(entryList = entryList, errorState = errorState)
            if (showQuickPurchases) {
                QuickPurchase(onQuickPurchaseClick = onQuickPurchaseClick)
            }
        }
    }
}

@Composable
private fun TicketIllustration() {
    // A null contentDescription marks the image as decorative, so accessibility services skip it.
    Image(
        painter =
        painterResource(
            id = R.drawable.feature_ticket_purchase_ticket_illustration,
        ),
        contentDescription = null,
    )
}
