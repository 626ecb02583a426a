/*
 * Runs the DRT consent withdrawal screen. A click opens a confirmation dialog. Confirming first
 * checks eligibility through the DRT repository, then calls the user repository with the agreement
 * id taken from the navigation route. On success it logs analytics and emits a one-shot event on a
 * shared flow; any failure replaces the dialog with an error alert. Which dialog is visible lives
 * only in the state flow's dialogState, and every dialog button clears it.
 */
package no.calvadex.app.feature.profile.terms.drt

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import errorcode.ApiErrorCode
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import no.calvadex.app.AppResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.feature.profile.terms.TermsRoute
import no.calvadex.app.feature.travel.drt.DemandResponsiveTransportAnalytics
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.drt.DrtRepository
import no.calvadex.lib.data.user.UserRepository
import no.renbeto.ds.view.dialogs.DialogContent
import org.koin.android.annotation.KoinViewModel

@KoinViewModel
class DrtPrivacyAndConsentViewModel(
    savedStateHandle: SavedStateHandle,
    private val resourceProvider: ResourceProvider,
    private val userDataSource: UserRepository,
    private val drtAnalytics: DemandResponsiveTransportAnalytics,
    private val drtDataSource: DrtRepository,
) : ViewModel() {

    /**
     * Created with no replay or buffer, so an effect emitted while nothing collects is lost rather
     * than delivered later.
     */
    private val events: MutableSharedFlow<DrtConsentState> = MutableSharedFlow<DrtConsentState>()
    fun getEvents(): SharedFlow<DrtConsentState> = events

    private val state: MutableStateFlow<DrtPrivacyAndConsentViewState> = MutableStateFlow<DrtPrivacyAndConsentViewState>(value = DrtPrivacyAndConsentViewState())
    fun getState(): StateFlow<DrtPrivacyAndConsentViewState> = state

    /**
     * Read once from the navigation arguments when the ViewModel is built, and passed unchanged to
     * the withdrawal call.
     */
    private val termsType: String = savedStateHandle.toRoute<TermsRoute.DrtConsent>().agreementId

    fun onWithdrawConsentClicked() {
        viewModelScope.launch {
            state.update {
                // The confirm callback starts the withdrawal coroutine and then clears the dialog
                // at once, so the confirmation closes before any result arrives; a later error
                // puts a new alert into the same field.
                it.copy(dialogState = DialogContent.Action(
                    title = resourceProvider.getString(AppResources.StringIds.drtWithdrawConsentDialogTitle),
                    text = resourceProvider.getString(AppResources.StringIds.drtWithdrawConsentDialogDescription),
                    confirmButtonText = resourceProvider.getString(AppResources.StringIds.drtWithdrawConsentDialogConfirm),
                    onClickConfirmButton = {
                        onWithdrawConsentConfirmedClicked()
                        dismissDialog()
                    },
                    dismissButtonText = resourceProvider.getString(AppResources.StringIds.cancel),
                    onClickDismiss = { dismissDialog() },
                    onDismissRequest = { dismissDialog() }
                )
                )
            }
        }
    }

    /**
     * Setting the field to null hides whatever dialog is open, so the confirmation and the error
     * alert share this single exit.
     */
    private fun dismissDialog() {
        state.update { it.copy(dialogState = null) }
    }

    /**
     * Generic only so that errors from both the eligibility check and the withdrawal call,
     * whatever their success type, go through one alert path.
     */
    private fun <T> showError(error: Outcome.Error<T>) {
        val title: String
        val description: String
        // One specific error code gets its own message; everything else gets the generic one
        if (error.errorCode == ApiErrorCode.SPECIFIC_ERROR_CODE) {
            title = resourceProvider.getString(AppResources.StringIds.drtWithdrawConsentKnownErrorTitle)
            description = resourceProvider.getString(AppResources.StringIds.drtWithdrawConsentKnownErrorDescription)
        } else {
            title = resourceProvider.getString(AppResources.StringIds.drtWithdrawConsentErrorTitle)
            description = resourceProvider.getString(AppResources.StringIds.drtWithdrawConsentErrorDescription)
        }

        state.update {
            it.copy(
                dialogState = DialogContent.Alert(
                    icon = AppResources.Dimens.errorIcon,
                    title = title,
                    text = description,
                    confirmButtonText = resourceProvider.getString(AppResources.StringIds.ok),
                    onClickConfirmButton = { dismissDialog() },
                    onDismissRequest = { dismissDialog() }
                )
            )
        }
    }

    /**
     * If the eligibility check fails, its error is shown and the withdrawal call is never made.
     */
    private fun onWithdrawConsentConfirmedClicked() {
        viewModelScope.launch {
            when (val eligibleResult = drtDataSource.isEligible()) {
                is Outcome.Success -> withdrawConsent()
                is Outcome.Error -> showError(eligibleResult)
            }
        }
    }

    /**
     * Launches its own coroutine so that non-suspending callers can emit, since emit suspends.
     */
    private fun sendViewEffect(effect: DrtConsentState) {
        viewModelScope.launch {
            events.emit(effect)
        }
    }

    /**
     * Runs inside the coroutine started by the confirmation, after eligibility succeeded;
     * analytics are logged before the removed-consent event is sent.
     */
    private suspend fun withdrawConsent() {
        when (val result = userDataSource.sendPinCode(termsType)!!) {
            is Outcome.Success -> {
                drtAnalytics.logConsentWithdrawn()
                sendViewEffect(DrtConsentState.ShowRemovedConsentScreen.instance)
            }

            is Outcome.Error -> showError(result)
        }
    }
}
