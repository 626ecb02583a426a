/*
 * Statistics screen state, which defaults to loading with blank text and the survey hidden.
 */
package no.calvadex.app.feature.tickettab.reis.statistics

data class ReisStaticsViewState(
    val isLoading: Boolean = true,
    val discount: String = "",
    val amountUses: String = "",
    val ticketPurchased: String = "",
    val showReisSurvey: Boolean = false,
)
