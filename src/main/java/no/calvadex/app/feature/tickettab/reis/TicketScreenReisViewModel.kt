/*
 * Collects the statistics flow from init for the ViewModel's lifetime and folds each non-null
 * result into a state flow that the screen observes. The discount becomes a percent string, and
 * visibility is read from the feature flag on every update.
 */
package no.calvadex.app.feature.tickettab.reis

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import no.calvadex.lib.data.flags.FeatureFlagRepository
import no.calvadex.lib.data.recruitment.hasReis

class TicketScreenReisViewModel(
    private val reisStatisticsUseCase: ReisStatisticsUseCase,
    private val featureFlagClient: FeatureFlagRepository,
) : ViewModel() {
    private val statisticsState = MutableStateFlow(TicketScreenReisViewState())

    init {
        loadReisStatistics()
    }

    /**
     * A discount of 15 gives "15%", while 0 gives null, so no text is shown.
     */
    private fun formatPercent(percent: Int) = if (percent != 0) "$percent%" else null

    private fun loadReisStatistics() {
        viewModelScope.launch {
            // Null results, such as a failed first fetch, leave the previous state untouched.
            reisStatisticsUseCase.getStatisticsFlow().collectLatest { statisticsResponse ->
                statisticsResponse?.let { reis ->
                    statisticsState.update {
                        it.copy(
                            reisDiscount = formatPercent(reis.discountPercent),
                            showReis = featureFlagClient.hasReis(),
                        )
                    }
                }
            }
        }
    }

    val state: StateFlow<TicketScreenReisViewState> get() = statisticsState.asStateFlow()
}
