/*
 * Holds the content, loading state and click handler for one large ticket button.
 */
package app.ticket.topitem

import no.renbeto.ds.view.buttons.LoadingState

internal data class TicketBigButtonsState(
    val startIcon: Int? = null,
    val text: String,
    val buttonState: LoadingState = LoadingState.Default,
    val endIcon: Int? = null,
    val onClick: () -> Unit,
)
