/*
 * Builds the Compose summary screen for adding zones to an existing ticket. It shows an info card,
 * an activation time cell, a payment cell, an optional warning, a terms link, the price and a
 * confirm button. The screen holds no state of its own: every text and flag comes in as a
 * parameter, and every tap leaves through a callback, so the caller owns all state. One isEnabled
 * flag sets the disabled look of the card, cells and price, and it also decides whether the
 * warning appears.
 */
package no.calvadex.app.feature.ticket.addzones.summary

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.material3.Divider
import no.calvadex.app.R
import no.calvadex.app.feature.payment.ui.PaymentMethodButtonStateCompose
import no.calvadex.app.feature.ticket.purchase.newpurchase.TicketPriceItem
import no.calvadex.app.feature.ticket.purchase.newpurchase.TicketPurchaseTermsLink
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.TetCard
import no.renbeto.ds.view.buttons.LoadingState
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.cells.Cell
import no.renbeto.ds.view.cells.ItemStyle
import no.renbeto.ds.view.cells.ItemStyle.Trailing.Edit
import no.renbeto.ds.view.cells.CellConstants.CellStatus
import no.renbeto.ds.view.cells.PaymentCell
import no.renbeto.ds.view.messages.Footer
import no.renbeto.ds.view.messages.MessageStyles.MessageVariant
import no.renbeto.ds.view.text.TetText
import preview.TetPreview

/**
 * Stacks two title and description pairs with a full-width divider between them. The card is
 * disabled whenever isEnabled is false.
 */
@Composable
private fun TicketAddZonesInfoCard(
    isEnabled: Boolean,
    extendTicketTitle: String,
    extendTicketDescription: String,
    ticketZoneTitle: String,
    ticketZoneDescription: String,
) {
    TetCard(
        disabled = !isEnabled,
    ) {
        Column(
            modifier =
                Modifier.semantics(mergeDescendants = true) {
                    // merges the card's texts into a single accessibility node
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The first title uses the secondary text colour and no explicit style. The zone title
            // below uses the heading style, so the second pair reads as the main content.
            TetText(text = extendTicketTitle, color = TetTheme.colors.text.secondary)
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.item_spacing)))
            TetText(
                text = extendTicketDescription,
                style = TetTheme.typography.body,
                color = TetTheme.colors.text.secondary,
                icon = R.drawable.ic_add_zones_description,
            )
            // The same divider_spacing is used above and below the divider, which gives it an even
            // gap on both sides.
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.divider_spacing)))
            Divider(modifier = Modifier.fillMaxWidth())
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.divider_spacing)))

            TetText(text = ticketZoneTitle, style = TetTheme.typography.heading)
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.item_spacing)))
            TetText(
                text = ticketZoneDescription,
                style = TetTheme.typography.body,
                color = TetTheme.colors.text.secondary,
            )
        }
    }
}

/**
 * Lays out the whole summary screen. The confirm button's enabled and loading state come from
 * isPrimaryButtonEnabled and progressButtonState, not from isEnabled. This lets the caller block
 * or spin the button while the rest of the screen stays enabled.
 */
@Composable
fun TicketAddZonesSummaryContent(
    isEnabled: Boolean,
    extendTicketTitle: String,
    extendTicketDescription: String,
    ticketZoneTitle: String,
    ticketZoneDescription: String,
    originalPrice: String,
    price: String?,
    activationTime: String,
    paymentMethodButtonStateCompose: PaymentMethodButtonStateCompose,
    warningMessage: String?,
    progressButtonState: LoadingState,
    isPrimaryButtonEnabled: Boolean,
    onTermsClicked: () -> Unit,
    onChangeStartTimeClicked: () -> Unit,
    onChangePaymentMethodClicked: () -> Unit,
    onConfirmClicked: () -> Unit,
) {
    // The column scrolls vertically. The nested scroll interop connection passes scroll deltas to
    // an enclosing View-based nested scrolling parent, so both scroll together.
    Column(
        modifier =
            Modifier
                .verticalScroll(rememberScrollState())
                .nestedScroll(rememberNestedScrollInteropConnection()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        TicketAddZonesInfoCard(
            isEnabled = isEnabled,
            extendTicketTitle = extendTicketTitle,
            extendTicketDescription = extendTicketDescription,
            ticketZoneTitle = ticketZoneTitle,
            ticketZoneDescription = ticketZoneDescription,
        )
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.section_spacing)))
        // The activation time cell is styled DISABLED when isEnabled is false. The click callback
        // is still passed in either case.
        Cell(
            text = activationTime,
            icon = R.drawable.ic_activation_time,
            itemState = if (isEnabled) ItemStyle.ItemState.NORMAL else ItemStyle.ItemState.DISABLED,
            showDivider = false,
            trailing = Edit,
            onClick = onChangeStartTimeClicked,
        )
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.section_spacing)))
        // isLoading is always false here, so this cell never shows a loading state. Its status
        // follows the payment error flag. For example, isPaymentMethodError = true renders
        // CellStatus.ERROR.
        PaymentCell(
            action = paymentMethodButtonStateCompose.paymentMethodAction,
            paymentMethod = paymentMethodButtonStateCompose.paymentMethodType,
            text = paymentMethodButtonStateCompose.paymentMethodText,
            isEnabled = isEnabled,
            isLoading = false,
            status =
                if (paymentMethodButtonStateCompose.isPaymentMethodError) {
                    CellStatus.ERROR
                } else {
                    CellStatus.NORMAL
                },
            onClick = onChangePaymentMethodClicked,
        )

        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.item_spacing)))
        // The warning needs both a non-null message and a disabled screen. With isEnabled = true,
        // a non-null warningMessage is not shown.
        if (warningMessage != null && !isEnabled) {
            Footer(
                modifier =
                    Modifier.semantics {
                        // A polite live region makes screen readers announce the warning when it
                        // appears, without interrupting current speech.
                        liveRegion = LiveRegionMode.Polite
                    },
                text = warningMessage,
                type = MessageVariant.Warning,
            )
        }

        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.item_spacing)))
        TicketPurchaseTermsLink(onClick = onTermsClicked)

        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.section_spacing)))
        // The first argument is the inverse of isEnabled, so it is true when the screen is
        // disabled. The arguments are passed by position, so their order must match
        // TicketPriceItem's parameter order.
        TicketPriceItem(!isEnabled, originalPrice, price)

        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.divider_spacing)))
        // The button label comes from a string resource, so it cannot be changed by the caller's
        // parameters.
        PrimaryButton(
            text = stringResource(R.string.ticket_add_zones_confirm),
            modifier = Modifier.fillMaxWidth(),
            loadingState = progressButtonState,
            enabled = isPrimaryButtonEnabled,
            onClick = onConfirmClicked,
        )
    }
}

/**
 * Renders the screen with sample data inside TetTheme. isEnabled is true, so the sample warning
 * message is not shown. The confirm button appears disabled and in its Loading state.
 */
@TetPreview
@Composable
private fun TicketAddZonesSummaryPreview() {
    TetTheme {
        TicketAddZonesSummaryContent(
            isEnabled = true,
            extendTicketTitle = "Utidsbillett fra kl. 13.15, 21. mars",
            extendTicketDescription =
                "Når billetten aktiveres vises denne i appen og den varer hele dagen. " +
                    "For å sikre at hele reisen er dekket kreves gyldig billett så " +
                    "snart du kjøper billett, pga aktiveringstidspunktet.",
            ticketZoneTitle = "Legg til sone 1",
            ticketZoneDescription = "Legg til sone 1 i den eksisterende billetten.",
            originalPrice = "Sonebillett | Voksen 1T - sone 1 + 2 (fradrag for sone 1 + 2)",
            price = "50,-",
            activationTime = "Aktiveres nå",
            paymentMethodButtonStateCompose = paymentMethod.getPaymentVisaCard(),
            warningMessage =
                "Billetten må fullføres eller slettes før du kan kjøpe et annet " +
                    "billettprodukt.",
            progressButtonState = LoadingState.Loading,
            isPrimaryButtonEnabled = false,
            onTermsClicked = {},
            onChangeStartTimeClicked = {},
            onChangePaymentMethodClicked = {},
            onConfirmClicked = {},
        )
    }
}
