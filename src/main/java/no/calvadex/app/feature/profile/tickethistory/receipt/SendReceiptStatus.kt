/*
 * Models the stages of sending a receipt and maps each one to the design system's button
 * LoadingState.
 */
package no.calvadex.app.feature.profile.tickethistory.receipt

import no.renbeto.ds.view.buttons.LoadingState

sealed class SendReceiptStatus {
    data object Pending : SendReceiptStatus()
    data object Sending : SendReceiptStatus()

    /** An error with an optional message */
    data class Error(val msg: String? = null) : SendReceiptStatus()
    data object Success : SendReceiptStatus()

    /**
     * Every Error maps to LoadingState.Error whatever its msg, so the button alone never shows the
     * message.
     */
    fun toButtonState(): LoadingState = when (this) {
        Pending -> LoadingState.Default
        Sending -> LoadingState.Loading
        Success -> LoadingState.Success
        is Error -> LoadingState.Error
    }
}
