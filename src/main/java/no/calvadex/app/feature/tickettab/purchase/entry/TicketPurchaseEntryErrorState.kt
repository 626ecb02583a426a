/*
 * Error message and retry action for the entry screen, with empty-text defaults.
 */
package no.calvadex.app.feature.tickettab.purchase.entry

internal data class TicketPurchaseEntryErrorState(val error: String = "", val actionLabel: String = "", val onRetry: () -> Unit)
