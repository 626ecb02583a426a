/*
 * Formatted texts for the Reis statistics screen; the defaults mean still loading, with no text
 * and no survey.
 */
package no.calvadex.app.feature.tickettab.reis.statistics

import androidx.compose.runtime.Immutable

@Immutable
data class ReisStatisticsViewState(
    val isLoading: Boolean = true,
    val discount: String? = null,
    val amountUses: String? = null,
    val ticketPurchased: String? = null,
    val showReisSurvey: Boolean = false,
)
