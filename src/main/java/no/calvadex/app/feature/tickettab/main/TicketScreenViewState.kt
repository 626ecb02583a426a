/*
 * Bundles what the ticket tab's main screen shows and reacts to into one immutable value: ticket
 * tiles, loading state, message, notice, dialog and expired texts, quick purchase items,
 * visibility flags and click callbacks. Updates are made by copying it with only the changed
 * fields.
 */
package no.calvadex.app.feature.tickettab.main

import no.calvadex.app.feature.tickettab.common.TicketState
import no.calvadex.app.feature.tickettab.main.quickpurchase.QuickPurchaseItem
import no.renbeto.ds.view.buttons.LoadingState
import no.renbeto.ds.view.dialogs.DialogContent

/**
 * With no arguments it yields one PlaceholderTicket tile, every show flag false, the nullable
 * sections null and no-op callbacks, except onControlClicked, which stays null. Lambdas count in
 * equals, so copies that hold newly created lambdas compare unequal.
 */
internal data class TicketScreenViewState(
    val ticketTileBigState: List<TicketState> = listOf(TicketState.PlaceholderTicket),
    val ticketTileBigMainActionState: LoadingState = LoadingState.Default,
    val messageState: TicketMessageState? = null,
    val ticketItemsSmallState: BrivoLixState? = null,
    val hasTickets: Boolean = false,
    val quickPurchaseItems: List<QuickPurchaseItem> = listOf(),
    val showTicketPurchaseFeedbackTile: Boolean = false,
    val showViewAllQuickPurchase: Boolean = false,
    val showBuyMoreTicketsButton: Boolean = false,
    val showAlroTixFeedbackCard: Boolean = false,
    val onAlroTixFeedbackClicked: () -> Unit = {},
    val onControlClicked: (() -> Unit)? = null,
    val onBrivoLixClicked: () -> Unit = {},
    val onPurchaseClicked: () -> Unit = {},
    val dialog: DialogContent? = null,
    val expiredText: String? = null,
    val expiredTextBold: String? = null,
    val onExpiredClicked: () -> Unit = {},
    val userNoticeState: UserNoticeState? = null,
    val ticketScreenOverflowMenuState: TicketScreenOverflowMenuState = TicketScreenOverflowMenuState(),
    val showLoginPrompt: Boolean = false,
    val onLoginClicked: () -> Unit = {},
    val onLoginSuccess: () -> Unit = {},
)
