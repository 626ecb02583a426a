/*
 * Builds the ticket screen's overflow menu from a TicketScreenOverflowMenuState and passes it to
 * the shared top app bar overflow menu. Each entry's click forwards a TicketScreenAction to the
 * caller's onMenuItemSelected callback, so the caller decides what each choice does. Receipts and
 * payment methods are always listed, while the claim ticket and Reis entries depend on flags in
 * the state.
 */
package no.calvadex.app.feature.tickettab.main

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import no.calvadex.app.AppResources
import no.renbeto.ds.view.topappbar.TopAppBarComponents
import no.renbeto.ds.view.topappbar.TopAppBarComponents.DropdownMenuItemData
import androidx.compose.ui.res.stringResource

@Composable
fun TicketScreenOverflowMenu(
    menuState: TicketScreenOverflowMenuState,
    onMenuItemSelected: (action: TicketScreenAction) -> Unit,
) {
    // The order items are added in is the order they are shown: claim ticket when enabled, then
    // receipts and payment methods, then Reis. This gives between two and four items.
    val menuItems = buildList {
        if (menuState.showClaimTicket) {
            add(
                DropdownMenuItemData(
                    title = stringResource(AppResources.StringIds.claimTicket),
                    icon = AppResources.Dimens.claimTicketIcon,
                    iconSize = 24.dp,
                    onClick = { onMenuItemSelected(TicketScreenAction.ClaimTicket) },
                ),
            )
        }

        // Receipts and payment methods have no flag, so they are added for every state.
        add(
            DropdownMenuItemData(
                title = stringResource(AppResources.StringIds.receipts),
                icon = AppResources.Dimens.receiptsIcon,
                iconSize = 24.dp,
                onClick = { onMenuItemSelected(TicketScreenAction.Receipts) },
            ),
        )

        add(
            DropdownMenuItemData(
                title = stringResource(AppResources.StringIds.paymentMethods),
                icon = AppResources.Dimens.paymentMethodsIcon,
                iconSize = 24.dp,
                onClick = { onMenuItemSelected(TicketScreenAction.PaymentMethods) },
            ),
        )

        // At most one Reis entry is added. hasReisDiscount only picks which variant appears and
        // has no effect when showReis is false.
        if (menuState.showReis) {
            // A discount switches the title, icon and showStatistics together. For example,
            // showReis=true with hasReisDiscount=true adds the entry that sends
            // Reis(showStatistics = true).
            if (menuState.hasReisDiscount) {
                add(
                    DropdownMenuItemData(
                        title = stringResource(AppResources.StringIds.reisWithStatistics),
                        icon = AppResources.Dimens.reisWithStatisticsIcon,
                        iconSize = 24.dp,
                        onClick = { onMenuItemSelected(TicketScreenAction.Reis(showStatistics = true)) },
                    ),
                )
            } else {
                add(
                    DropdownMenuItemData(
                        title = stringResource(AppResources.StringIds.reisWithoutStatistics),
                        icon = AppResources.Dimens.reisWithoutStatisticsIcon,
                        iconSize = 24.dp,
                        onClick = { onMenuItemSelected(TicketScreenAction.Reis(showStatistics = false)) },
                    ),
                )
            }
        }
    }

    TopAppBarComponents.OverflowMenu(dropdownItems = menuItems)
}
