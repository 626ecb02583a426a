/*
 * Supplies two fixed composable lambdas that render TicketScreenContent with a default
 * TicketScreenViewState, a SAD message and a set ticket-count text. Every callback passed does
 * nothing or is null. Each lambda is a stored value that calls a private composable, so callers
 * can pass it wherever a @Composable () -> Unit is expected.
 */
package no.calvadex.app.feature.tickettab.main

import androidx.compose.material3.d4_2
import androidx.compose.runtime.Composable
import no.calvadex.lib.data.ticketV2.model.TicketOffer
import no.renbeto.ds.view.messages.MessageType

object TicketScreenContentSingletons {
    val sadMessageLambda: @Composable () -> Unit = {
        ComposeSadMessageContent()
    }

    /**
     * Same as sadMessageLambda but with the "Can i haz tickets" text and a "15 %" count.
     */
    val canIHazTicketsLambda: @Composable () -> Unit = { ComposeCanIHazTicketsContent() }

    @Composable private fun ComposeSadMessageContent() {
        val viewState = TicketScreenViewState()

        // numberOfTickets takes a String here, so "3.141592 %" is handed over as text, not as a
        // number.
        TicketScreenContent(
            screenState = viewState,
            onBackClick = { /* no-op */ },
            messageState = TicketMessageState(MessageType.SAD, "This is a message"),
            onSettingsClick = { /* no-op */ },
            onSeeAllClick = { /* no-op */ },
            numberOfTickets = "3.141592 %",
            onAddTicketClick = { /* no-op */ },
            onRemoveTicketClick = { /* no-op */ },
            onCloseClick = { /* no-op */ },
            onRevisionClick = null,
            onRefreshClick = null,
            onDismissClick = { /* no-op */ },
            onRetryClick = { /* no-op */ },
            onRefreshSubscriptionsClick = { /* no-op */ },
            onSubscriptionItemClick = { _: TicketOffer -> /* no-op */ },
            onDismissSubscriptionErrorClick = { /* no-op */ },
            quickPurchaseAccessibility = d4_2.d(),
        )
    }

    @Composable private fun ComposeCanIHazTicketsContent() {
        val viewState = TicketScreenViewState()

        // Held in a local first, unlike the inline call in the sad-message variant; both end up as
        // the quickPurchaseAccessibility argument.
        val quickPurchaseAccessibility = d4_2.d()
        TicketScreenContent(
            screenState = viewState,
            onBackClick = { /* no-op */ },
            messageState = TicketMessageState(MessageType.SAD, "Can i haz tickets"),
            onSettingsClick = { /* no-op */ },
            onSeeAllClick = { /* no-op */ },
            numberOfTickets = "15 %",
            onAddTicketClick = { /* no-op */ },
            onRemoveTicketClick = { /* no-op */ },
            onCloseClick = { /* no-op */ },
            onRevisionClick = null,
            onRefreshClick = null,
            onDismissClick = { /* no-op */ },
            onRetryClick = { /* no-op */ },
            onRefreshSubscriptionsClick = { /* no-op */ },
            onSubscriptionItemClick = { _: TicketOffer -> /* no-op */ },
            onDismissSubscriptionErrorClick = { /* no-op */ },
            quickPurchaseAccessibility = quickPurchaseAccessibility,
        )
    }
}
