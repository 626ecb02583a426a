/*
 * Holds the discount text, null when absent, and whether to show it.
 */
package no.calvadex.app.feature.tickettab.reis

data class TicketScreenReisViewState(
    val reisDiscount: String? = null,
    val showReis: Boolean = false,
)
