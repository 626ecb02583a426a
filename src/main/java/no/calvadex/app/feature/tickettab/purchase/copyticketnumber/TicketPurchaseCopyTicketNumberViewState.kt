/*
 * Immutable snapshot of the copy screen, whose button starts in the Default loading state.
 */
package no.calvadex.app.feature.tickettab.purchase.copyticketnumber

import no.renbeto.ds.view.buttons.LoadingState

internal data class TicketPurchaseCopyTicketNumberViewState(val ticketNumber: String, val buttonState: LoadingState = LoadingState.Default)
