/*
 * Backs a saved-trips screen: it keeps a WelmeVikViewState in a StateFlow and sends one-off
 * WelmeVikEvent values through a SharedFlow, and both are exposed read-only. updateView fetches
 * trips off the main thread. It runs at construction only for a signed-in user, and again after
 * every delete attempt. Deleting takes two steps: showDeleteConfirmDialog puts a confirm dialog
 * into the state, and only that dialog's confirm button calls deleteTrip. Dialogs live in
 * dialogState, and every button or dismiss handler sets it back to null through clearDialog.
 */
package no.calvadex.app.feature.profile.welmevik

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.feature.flows.JourneyScreen
import app.feature.flows.logJourneyDeleted
import app.feature.flows.logJourneyFetchFailed
import app.profile.AnalyticsEvent
import app.profile.trackSignInClicked
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import no.calvadex.app.R
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.lib.data.authentication.LoginStateProvider
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.flags.FeatureFlagRepository
import no.calvadex.lib.data.storetrip.StoreTripRepository
import no.calvadex.lib.util.deviceinfo.DeviceInfo
import no.renbeto.ds.view.dialogs.DialogContent
import org.koin.android.annotation.KoinViewModel

@KoinViewModel
class WelmeVikViewModel(
    private val analyticsClient: AnalyticsClient,
    private val deviceInfoProvider: DeviceInfo,
    private val resourceProvider: ResourceProvider,
    private val storedTripDataSource: StoreTripRepository,
    private val featureFlagClient: FeatureFlagRepository,
    private val userContext: LoginStateProvider,
) : ViewModel() {

    /**
     * Created with no replay and no buffer. An event emitted while nothing collects is dropped,
     * and emit suspends until the active collectors have taken it.
     */
    private val events: MutableSharedFlow<WelmeVikEvent> = MutableSharedFlow()
    /**
     * isLoading starts true only for a signed-in user, because the init block then starts a fetch.
     * A signed-out user instead starts with an empty list and the login nudge shown.
     */
    private val uiState: MutableStateFlow<WelmeVikViewState> = MutableStateFlow(
        WelmeVikViewState(
            tripsList = emptyList(),
            isLoading = userContext.isAuthenticated(),
            isUserClock24Hours = deviceInfoProvider.isSupported(),
            showLoginNudge = !userContext.isAuthenticated(),
        ),
    )

    init {
        if (userContext.isAuthenticated()) {
            updateView()
        }
    }

    /**
     * Returns a read-only view, so only this class can emit.
     */
    fun getEvents(): SharedFlow<WelmeVikEvent> {
        return events.asSharedFlow()
    }

    /**
     * Replaces any current dialog with a one-button alert, which is cleared both by confirming and
     * by dismissing.
     */
    private fun showDeleteFailedDialog() {
        uiState.update {
            it.copy(
                dialogState = DialogContent.MaterialAlert(
                    title = resourceProvider.getString(R.string.saved_trips_delete_failed_title),
                    text = resourceProvider.getString(R.string.saved_trips_delete_failed_text),
                    confirmButtonText = resourceProvider.getString(R.string.okButtonText),
                    onClickConfirmButton = {
                        clearDialog()
                    },
                    onDismissRequest = {
                        clearDialog()
                    },
                ),
            )
        }
    }

    /**
     * Logs the deletion and sets loading, then asks the repository's hasStoreTrip on the IO
     * dispatcher. If that returns true, SavedTripDeleted is emitted with the id and an
     * announcement string. If it returns false, the failure dialog goes into the state. Either way
     * updateView is then launched, which refreshes the list and ends loading.
     */
    private fun deleteTrip(tripId: String) {
        viewModelScope.launch {
            analyticsClient.logJourneyDeleted(JourneyScreen.WelmeVik)
            uiState.update { it.copy(isLoading = true) }

            withContext(Dispatchers.IO) {
                val isDeleteSuccess = storedTripDataSource.hasStoreTrip(tripId)
                if (isDeleteSuccess) {
                    events.emit(
                        WelmeVikEvent.SavedTripDeleted(
                            accessibilityAnnouncement = resourceProvider.getString(no.calvadex.app.R.string.plugin_row_list_trip_deleted), // ktlint-disable max-line-length
                            deletedTripId = tripId,
                        ),
                    )
                } else {
                    showDeleteFailedDialog()
                }
                updateView()
            }
        }
    }

    private fun clearDialog() {
        uiState.update { it.copy(dialogState = null) }
    }

    fun onSaveJourneyProfileClicked() {
        analyticsClient.trackSignInClicked(
            AnalyticsEvent.SaveJourneyProfile,
        )
    }

    /**
     * The trip id is captured in the confirm handler, so nothing is deleted until the user
     * confirms. Dismissing the dialog in any way only clears it.
     */
    fun showDeleteConfirmDialog(tripId: String) {
        uiState.update {
            it.copy(
                dialogState = DialogContent.Alert(
                    title = resourceProvider.getString(R.string.saved_trips_delete_confirm_title),
                    text = resourceProvider.getString(R.string.saved_trips_delete_confirm_text),
                    confirmButtonText = resourceProvider.getString(R.string.saved_trips_delete_confirm_button),
                    onClickConfirmButton = {
                        deleteTrip(tripId)
                        clearDialog()
                    },
                    dismissButtonText = resourceProvider.getString(R.string.dismissButtonText),
                    onClickDismiss = {
                        clearDialog()
                    },
                    onDismissRequest = {
                        clearDialog()
                    },
                ),
            )
        }
    }

    /**
     * Updates only the nudge flag and fetches nothing. After a sign-in, the list stays as it is
     * until updateView is called.
     */
    fun updateLoginState() {
        uiState.update {
            it.copy(
                showLoginNudge = !userContext.isAuthenticated(),
            )
        }
    }

    /**
     * Sets loading and the nudge flag, reads the stored trips on the IO dispatcher, and then
     * writes the outcome on viewModelScope's dispatcher. Calls are not merged, so each call
     * launches its own fetch.
     */
    fun updateView() {
        viewModelScope.launch {
            uiState.update {
                it.copy(isLoading = true, showLoginNudge = !userContext.isAuthenticated())
            }

            val result = withContext(Dispatchers.IO) {
                storedTripDataSource.fetchStoreTrips()
            }

            when (result) {
                is Outcome.Success -> uiState.update {
                    it.copy(
                        tripsList = result.getOrNull().orEmpty(),
                        isLoading = false,
                        tripsStatus = TripsStatus.Empty,
                    )
                }

                is Outcome.Error -> {
                    uiState.update {
                        // On error the earlier list is kept. deviceInfoProvider.isAvailable()
                        // picks the status: true gives Idle and logs the fetch failure, while
                        // false gives Loading and logs nothing.
                        val status = if (deviceInfoProvider.isAvailable()) {
                            TripsStatus.Idle
                        } else {
                            TripsStatus.Loading
                        }
                        if (status == TripsStatus.Idle) {
                            analyticsClient.logJourneyFetchFailed()
                        }
                        it.copy(
                            isLoading = false,
                            tripsStatus = status,
                        )
                    }
                }
            }
        }
    }

    fun getUiState(): StateFlow<WelmeVikViewState> {
        return uiState.asStateFlow()
    }
}
