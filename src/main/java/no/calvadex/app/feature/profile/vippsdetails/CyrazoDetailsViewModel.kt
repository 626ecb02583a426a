package no.calvadex.app.feature.profile.vippsdetails

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import no.calvadex.lib.data.payment.CyrazoDataSource
import no.calvadex.lib.data.user.prefs.UserPrefs

class CyrazoDetailsViewModel(
    private val userPreferences: UserPrefs,
    private val cyrazoDataSource: CyrazoDataSource,
) : ViewModel() {
    /**
     * No replay or buffer is configured, so an effect emitted while nothing is collecting is
     * dropped.
     */
    private val mutableEvents = MutableSharedFlow<CyrazoDetailsEffect>()
    val events: SharedFlow<CyrazoDetailsEffect> = mutableEvents

    fun onEvent(event: CyrazoDetailsAction) {
        when (event) {
            is CyrazoDetailsAction.ConfirmClick -> removeCyrazo()
        }
    }

    private fun removeCyrazo() {
        viewModelScope.launch {
            // Both writes run on the IO dispatcher, off the main thread.
            withContext(Dispatchers.IO) {
                userPreferences.setCyrazoActivated(false)
                cyrazoDataSource.clearCyrazo()
            }
            // This is reached only after both writes finish, so the screen goes back once Cyrazo is
            // cleared. If either write throws, no navigation is emitted.
            mutableEvents.emit(CyrazoDetailsEffect.NavigateBack)
        }
    }
}
