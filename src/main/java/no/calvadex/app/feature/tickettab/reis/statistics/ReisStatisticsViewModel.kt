/*
 * Shows a user's Reis statistics by turning each item from ReisStatisticsUseCase's statistics flow
 * into display strings. Collection starts in init and runs in viewModelScope until the ViewModel
 * is cleared. Every non-null item overwrites the discount, amount and purchase-count texts and
 * reads the survey flag again; null items are skipped. The screen reads the result through
 * getUiState as a read-only StateFlow.
 */
package no.calvadex.app.feature.tickettab.reis.statistics

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import no.calvadex.app.R
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.extensions.getCurrencyString
import no.calvadex.app.feature.tickettab.reis.ReisStatisticsUseCase
import no.calvadex.lib.data.flags.FeatureFlagRepository
import no.calvadex.lib.data.recruitment.isReisInterviewEnabled
import org.koin.android.annotation.KoinViewModel

@KoinViewModel
class ReisStatisticsViewModel(
    private val reisStatisticsUseCase: ReisStatisticsUseCase,
    private val resourceProvider: ResourceProvider,
    private val featureFlagClient: FeatureFlagRepository,
) : ViewModel() {
    /**
     * Starts from the default state, so isLoading stays true and all texts stay null until the
     * first non-null item arrives.
     */
    private val uiState: MutableStateFlow<ReisStatisticsViewState> = MutableStateFlow(ReisStatisticsViewState())

    init {
        getReisStatisticsData()
    }

    private fun getReisStatisticsData() {
        viewModelScope.launch {
            reisStatisticsUseCase.getStatisticsFlow().collectLatest { reisItem ->
                reisItem?.let {
                    // The count is passed twice: once to choose the plural form and once as the
                    // format argument, so a count of 3 picks the plural form with 3 filled in. A
                    // discountPercent of 15 becomes "15%".
                    uiState.update { state ->
                        state.copy(
                            isLoading = false,
                            discount = "${reisItem.discountPercent}%",
                            amountUses = reisItem.price.getCurrencyString(resourceProvider = resourceProvider),
                            ticketPurchased =
                                resourceProvider.getPluralFormatted(
                                    R.plurals.ReisTicketsUsed,
                                    reisItem.count,
                                    reisItem.count,
                                ),
                            showReisSurvey = featureFlagClient.isReisInterviewEnabled(),
                        )
                    }
                }
            }
        }
    }

    fun getUiState(): StateFlow<ReisStatisticsViewState> {
        return uiState.asStateFlow()
    }
}
