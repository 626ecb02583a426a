/*
 * Shows a warning before a ticket is bought without a profile, offering to continue anonymously or
 * to log in. The screen collects view model state and passes its callbacks and switch value to a
 * stateless content composable. One-shot effects from the view model decide the exit: either a
 * flag is written into the previous back stack entry's saved state, or the authentication activity
 * is started, and both then call onBack. The content puts a scrolling message, illustration and
 * bulleted list above a fixed bottom area with a "do not show again" switch and two buttons.
 * Custom semantics on the list, switch row and button row shape what screen readers announce.
 */
package no.calvadex.app.feature.tickettab.purchase.information

import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.toggleableState
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import no.calvadex.app.R
import no.calvadex.app.compose.common.isLandscape
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect
import no.calvadex.app.feature.authentication.AuthenticationActivity
import no.renbeto.ds.common.extensions.onCondition
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.TetCard
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.buttons.SecondaryButton
import no.renbeto.ds.view.messages.Message
import no.renbeto.ds.view.messages.MessageType
import no.renbeto.ds.view.switch_.TetSwitch
import no.renbeto.ds.view.text.TetText
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar
import no.renbeto.ds.view.topappbar.TopAppBarSize
import org.koin.androidx.compose.koinViewModel

@Composable
internal fun TicketPurchaseAnonymousWarningScreen(
    navHostController: NavHostController,
    onBack: () -> Unit,
    viewModel: TicketPurchaseAnonymousWarningViewModel = koinViewModel()
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so state
    // is not consumed while the screen is hidden.
    val state by viewModel.state.collectAsStateWithLifecycle()
    val context = LocalContext.current

    LaunchSharedFlowEffect(viewModel.effects) {
        when (it) {
            TicketPurchaseAnonymousWarningEvent.OnBuyWithoutProfile -> {
                // When there is no previous entry, the safe calls skip the write but onBack still
                // runs. The key must match the one the previous screen reads from its
                // savedStateHandle.
                navHostController.previousBackStackEntry
                    ?.savedStateHandle
                    ?.set("TICKET_PURCHASE_BUY_WITHOUT_PROFILE", true)
                // The flag is written before navigating back, so it is already set when the
                // previous entry becomes current again.
                onBack()
            }

            TicketPurchaseAnonymousWarningEvent.OnLogin -> {
                // The activity starts from the composition's context, and the warning screen is
                // then popped, so returning from login lands on the screen below it.
                context.startActivity(
                    Intent(context, AuthenticationActivity::class.java)
                )
                onBack()
            }
        }
    }

    // Callbacks come from state rather than being bound here, so the view model decides what each
    // action does.
    TicketPurchaseAnonymousWarningContent(
        onBack = onBack,
        onBuyWithoutProfile = state.onBuyWithoutProfile,
        onLogin = state.onLogin,
        onShowWarningSwitched = state.onShowWarningSwitched,
        isDoNotShowWarningChecked = state.isDoNotShowWarningChecked,
    )
}

/**
 * Renders three string resources as bullets and exposes them as a collection, so a screen reader
 * can announce each item's position, for example item 2 of 3.
 */
@Composable
internal fun BulletedList() {
    val items = listOf(
        R.string.ticket_purchase_anonymous_warning_bullet_1,
        R.string.ticket_purchase_anonymous_warning_bullet_2,
        R.string.ticket_purchase_anonymous_warning_bullet_3,
    )

    // mergeDescendants = false keeps every row as its own node. CollectionInfo(items.size, 1)
    // declares three rows in one column.
    Column(modifier = Modifier.semantics(mergeDescendants = false) {
        collectionInfo = CollectionInfo(items.size, 1)
    }) {
        items.forEachIndexed { index, res ->
            val text = stringResource(res)
            // clearAndSetSemantics replaces the child nodes (the dot and both texts) with one node
            // whose description is the item text, so the decorative dot is not read.
            Row(modifier = Modifier
                .clearAndSetSemantics {
                    contentDescription = text
                    collectionItemInfo = itemInfo(index)
                }
            ) {
                // The dot and an empty one-line text share this row, so the dot is centered within
                // one body line and lines up with the first line of the item text.
                Row(
                    modifier = Modifier.padding(
                        horizontal = dimensionResource(R.dimen.bullet_horizontal_padding)
                    )
                ) {
                    Box(
                        modifier = Modifier
                            .size(4.dp)
                            .background(
                                color = TetTheme.colors.icon.primary, shape = CircleShape
                            )
                            .align(Alignment.CenterVertically)
                    )
                    // Empty text sizes the bullet row to one line of body text
                    TetText(
                        text = "",
                        style = TetTheme.typography.body,
                    )
                }
                TetText(
                    text = text,
                    style = TetTheme.typography.body,
                    textAlign = TextAlign.Start,
                )
            }
            // onCondition receives false only for the last item (index 2 of 3), so a
            // content_spacing height is requested after every item but the last.
            Spacer(
                modifier = Modifier.onCondition(index != items.size - 1) {
                    height(dimensionResource(R.dimen.content_spacing))
                }
            )
        }
    }
}

/**
 * Row index is the given index, with row span 1, column 0 and column span 1. The same helper
 * serves both the bullet rows and the two buttons.
 */
private fun itemInfo(index: Int): CollectionItemInfo = CollectionItemInfo(index, 1, 0, 1)

/**
 * Stateless layout: the checked value and every action arrive as parameters, so it can be
 * previewed and driven by any caller.
 */
@Composable
private fun TicketPurchaseAnonymousWarningContent(
    onBack: () -> Unit,
    onBuyWithoutProfile: () -> Unit,
    onLogin: () -> Unit,
    onShowWarningSwitched: (Boolean) -> Unit,
    isDoNotShowWarningChecked: Boolean,
) {
    // Landscape uses the small top app bar, which leaves more height for the content.
    ColumnWithTopAppBar(
        modifier = Modifier.fillMaxSize(),
        title = stringResource(R.string.ticket_purchase_anonymous_warning_title),
        size = if (isLandscape()) TopAppBarSize.Small else TopAppBarSize.Large,
        onNavigateUp = onBack,
    ) {
        // weight(1f) gives the scrolling column all the height left after the bottom column, so
        // the switch and buttons stay visible without scrolling.
        Column(
            modifier = Modifier
                .padding(horizontal = dimensionResource(R.dimen.screen_horizontal_padding))
                .weight(1f)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.content_spacing)))
            Message(
                text = stringResource(R.string.ticket_purchase_anonymous_warning_message),
                type = MessageType.FRIENDLY,
            )
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.content_spacing)))
            TetCard(
                contentPadding = PaddingValues(
                    horizontal = dimensionResource(R.dimen.screen_horizontal_padding),
                    vertical = dimensionResource(R.dimen.content_spacing),
                ),
            ) {
                Column {
                    Image(painterResource(R.drawable.ticket_purchase_anonymous_warning_illustration), contentDescription = null)
                    BulletedList()
                }
            }
        }
        // This column sits outside the scroll area and stays fixed at the bottom.
        Column(
            modifier = Modifier
                .padding(horizontal = dimensionResource(R.dimen.content_spacing))
                .padding(top = dimensionResource(R.dimen.content_spacing))
                .padding(bottom = dimensionResource(R.dimen.screen_horizontal_padding)),
            verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.content_spacing)),
        ) {
            val switchText = stringResource(R.string.ticket_purchase_anonymous_warning_do_not_show_again)
            // The row becomes a single node with the Switch role and the current toggle state. A
            // tap through accessibility sends the inverse of the current value: with the switch
            // off, onShowWarningSwitched(true) is called. Returning true reports the action as
            // handled.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clearAndSetSemantics {
                        contentDescription = switchText
                        role = Role.Switch
                        toggleableState =
                            if (isDoNotShowWarningChecked) ToggleableState.On else ToggleableState.Off
                        onClick {
                            onShowWarningSwitched(!isDoNotShowWarningChecked)
                            true
                        }
                    },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The label is a child of the cleared row, so it is not read separately;
                // switchText already supplies the description.
                TetText(
                    text = stringResource(R.string.ticket_purchase_anonymous_warning_do_not_show_again),
                    modifier = Modifier.weight(1f),
                    style = TetTheme.typography.labelLarge,
                    textAlign = TextAlign.Start,
                )
                // Direct touches pass the switch's new value to the same callback, so both paths
                // share one handler and the state stays in the caller.
                TetSwitch(
                    checked = isDoNotShowWarningChecked,
                    onCheckedChange = onShowWarningSwitched
                )
            }
            // The buttons sit side by side but are declared as a 2-by-1 collection, matching the
            // row indexes 0 and 1 given by itemInfo.
            Row(
                modifier = Modifier.semantics {
                    collectionInfo = CollectionInfo(2, 1)
                },
                horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.content_spacing)),
            ) {
                // Equal 0.5f weights split the row width evenly between the two buttons after the
                // spacing.
                PrimaryButton(
                    text = stringResource(R.string.ticket_purchase_anonymous_warning_buy_without_profile),
                    onClick = onBuyWithoutProfile,
                    modifier = Modifier
                        .weight(0.5f)
                        .semantics { collectionItemInfo = itemInfo(0) },
                )
                SecondaryButton(
                    text = stringResource(R.string.log_in),
                    onClick = onLogin,
                    modifier = Modifier
                        .weight(0.5f)
                        .semantics { collectionItemInfo = itemInfo(1) },
                )
            }
        }
    }
}

/**
 * The preview keeps its own checked state so the switch can be toggled without a view model.
 */
@Preview
@Composable
@Suppress("ModifierMissing")
private fun TicketPurchaseAnonymousWarningContentPreview() {
    var isDoNotShowWarningChecked by remember {
        mutableStateOf(false)
    }
    TetTheme {
        TicketPurchaseAnonymousWarningContent(
            onBack = {},
            onBuyWithoutProfile = {},
            onLogin = {},
            onShowWarningSwitched = {
                isDoNotShowWarningChecked = !isDoNotShowWarningChecked
            },
            isDoNotShowWarningChecked = isDoNotShowWarningChecked,
        )
    }
}
