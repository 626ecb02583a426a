/*
 * Loads the user's agreements once, when the view model is created, and publishes them with one
 * visibility flag per contact button through a read-only state flow. On success, each flag is true
 * when any agreement has the matching property. On an error or a null outcome, the default state
 * stays, so every button remains hidden.
 */
package no.calvadex.app.feature.profile.help

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.user.UserRepository
import org.koin.android.annotation.KoinViewModel
import timber.log.Timber

@KoinViewModel
class HelpAndContactViewModel(
    private val userDataSource: UserRepository,
) : ViewModel() {
    private val mutableUiState = MutableStateFlow(HelpAndContactViewState())

    /**
     * Exposes the mutable flow as read-only, so only this class can emit new states.
     */
    val uiState: StateFlow<HelpAndContactViewState> = mutableUiState

    init {
        loadAcceptedAgreements()
    }

    private fun loadAcceptedAgreements() {
        viewModelScope.launch {
            when (val outcome = userDataSource.getAgreements()) {
                is Outcome.Success -> {
                    val acceptedAgreements = outcome.data

                    // Example: agreements where only Voi and Bolt match give those two flags true
                    // and the other two false, and an empty list leaves all four false.
                    val showContactPelbeTecButton = acceptedAgreements.any { it.isOsloBysykkel }
                    val showContactVoiButton = acceptedAgreements.any { it.isVoi }
                    val showContactRydeButton = acceptedAgreements.any { it.isRyde }
                    val showContactBoltButton = acceptedAgreements.any { it.isBolt }

                    mutableUiState.update {
                        it.copy(
                            showContactPelbeTecButton = showContactPelbeTecButton,
                            showContactVoiButton = showContactVoiButton,
                            showContactRydeButton = showContactRydeButton,
                            showContactBoltButton = showContactBoltButton,
                            acceptedAgreements = acceptedAgreements,
                        )
                    }
                }

                is Outcome.Error -> Timber.d(outcome.errorMessage)
                // No agreements and nothing is logged, so the state keeps its defaults.
                null -> Unit
            }
        }
    }
}
