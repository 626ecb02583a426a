/*
 * Loads operational flags in viewModelScope and emits AppSituationState.Default on events only
 * when the load succeeds. An error or a null result emits nothing.
 */
package no.calvadex.app.feature.situation.appsituation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import no.calvadex.lib.api.interceptors.ChangeOutcome
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.operationalflags.OperationalFlagDataSource

class AppSituationViewModel(
    private val operationalFlagDataSource: OperationalFlagDataSource,
    private val appStateUseCase: AppSituationStore,
) : ViewModel() {
    /**
     * With the default settings there is no replay. An event emitted while nothing collects is
     * dropped.
     */
    private val mutableEvents = MutableSharedFlow<AppSituationState>()
    val events: SharedFlow<AppSituationState> = mutableEvents

    fun checkAppState() {
        viewModelScope.launch {
            val response = operationalFlagDataSource.loadAll()
            when (response) {
                is Outcome.Error, null -> Unit
                is Outcome.Success -> mutableEvents.emit(AppSituationState.Default)
            }
        }
    }

    fun clearSituationState() {
        // Writes straight into the store, so every holder of this store instance now sees
        // Unchanged.
        appStateUseCase.situationState = ChangeOutcome.Unchanged
    }
}
