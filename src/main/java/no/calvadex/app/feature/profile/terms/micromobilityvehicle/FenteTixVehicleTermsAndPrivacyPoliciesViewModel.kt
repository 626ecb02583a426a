/*
 * Drives a screen for giving up an agreement with one vehicle vendor. The agreement id and vendor
 * name are read from the navigation route in the saved state, and the name selects the screen
 * title, the dialog texts and the analytics vendor. Showing the confirmation dialog puts an alert
 * into the state flow. Its confirm button calls userDataSource.sendPinCode with the agreement id,
 * and every button or dismissal clears the dialog again. The call's outcome goes out once through
 * the view-effect flow, as a removed-consent screen or an error message.
 */
package no.calvadex.app.feature.profile.terms.micromobilityvehicle

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import no.calvadex.app.R
import app.analytics.fentetix.logAgreementRevoked
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.feature.fentetix.common.usecases.FenteTixRentalUseCase
import no.calvadex.app.feature.profile.terms.TermsRoute
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.evehicle.model.Vendor
import no.calvadex.lib.data.user.UserRepository
import no.calvadex.lib.data.vehiclerental.model.VehicleRentalState
import no.renbeto.ds.view.dialogs.DialogContent

class FenteTixVehicleTermsAndPrivacyPoliciesViewModel(
    savedStateHandle: SavedStateHandle,
    private val analyticsClient: AnalyticsClient,
    private val resourceProvider: ResourceProvider,
    private val userDataSource: UserRepository,
    private val fenteTixRentalManager: FenteTixRentalUseCase,
) : ViewModel() {

    /**
     * Has no replay, so an effect emitted while nothing collects is not kept for a later
     * collector.
     */
    private val _viewEffects = MutableSharedFlow<ScreenEvent>()
    private val _state = MutableStateFlow(FenteTixVehicleTermsAndPrivacyPoliciesViewState())
    /**
     * Each field decodes the route from the saved state separately, once, when the view model is
     * built.
     */
    private val agreementId: String =
        savedStateHandle.toRoute<TermsRoute.FenteTixVehicleTerms>().agreementId
    private val vendorName: String =
        savedStateHandle.toRoute<TermsRoute.FenteTixVehicleTerms>().agreementName

    /**
     * Computed on every read. The match ignores case, so "voi" or "Voi" gives the VOI title, and a
     * name outside the four gives an empty title.
     */
    val vendorTitle: String
        get() = when {
            vendorName.equals("VOI", ignoreCase = true) -> resourceProvider.getString(R.string.voi_title)
            vendorName.equals("Oslo Bysykkel", ignoreCase = true) -> resourceProvider.getString(R.string.oslo_bysykkel_title)
            vendorName.equals("RYDE", ignoreCase = true) -> resourceProvider.getString(R.string.ryde_title)
            vendorName.equals("BOLT", ignoreCase = true) -> resourceProvider.getString(R.string.bolt_title)
            else -> ""
        }

    val viewEffects: SharedFlow<ScreenEvent>
        get() = _viewEffects

    val state: StateFlow<FenteTixVehicleTermsAndPrivacyPoliciesViewState>
        get() = _state

    fun onShowConfirmationDialog() {
        // Runs on the IO dispatcher. Updating the state from there is fine because
        // MutableStateFlow.update applies its change atomically.
        viewModelScope.launch(Dispatchers.IO) {
            // Like the other vendor checks, this name match ignores case.
            val rental = fenteTixRentalManager.getRental()
            // An active rental with this vendor gets its own warning texts
            val (titleId, messageId, confirmId) =
                if (rental != null &&
                    rental.state == VehicleRentalState.Active &&
                    vendorName.equals(rental.vendor.name, ignoreCase = true)
                ) {
                    Triple(
                        R.string.revoke_agreement_active_rental_title,
                        R.string.revoke_agreement_active_rental_message,
                        R.string.revoke_agreement_active_rental_confirm,
                    )
                } else {
                    Triple(
                        R.string.revoke_agreement_title,
                        R.string.revoke_agreement_message,
                        R.string.revoke_agreement_confirm,
                    )
                }
            // The alert's lambdas capture this view model. Confirming starts the call and clears
            // the dialog right away, without waiting for the result, which comes later as a view
            // effect.
            _state.update { state ->
                state.copy(
                    dialogState = DialogContent.Alert(
                        title = resourceProvider.getString(titleId),
                        text = resourceProvider.getString(messageId),
                        confirmButtonText = resourceProvider.getString(confirmId),
                        onClickConfirmButton = {
                            revokeAgreement(agreementId)
                            clearDialogState()
                        },
                        dismissButtonText = resourceProvider.getString(R.string.cancel),
                        onClickDismiss = { clearDialogState() },
                        onDismissRequest = { clearDialogState() },
                    )
                )
            }
        }
    }

    private fun revokeAgreement(id: String) {
        viewModelScope.launch {
            // Success and Error are the only branches. An Error without a message emits nothing,
            // so the screen shows no feedback in that case.
            when (val result = userDataSource.sendPinCode(id)!!) {
                is Outcome.Success -> {
                    // Uses the same name matching as vendorTitle, so "oslo bysykkel" maps to
                    // Vendor.OsloBysykkel. Unmatched names become Vendor.Unknown and are still
                    // logged and shown.
                    val vendor = when {
                        vendorName.equals("VOI", ignoreCase = true) -> Vendor.Voi
                        vendorName.equals("Oslo Bysykkel", ignoreCase = true) -> Vendor.OsloBysykkel
                        vendorName.equals("RYDE", ignoreCase = true) -> Vendor.Ryde
                        vendorName.equals("BOLT", ignoreCase = true) -> Vendor.Bolt
                        else -> Vendor.Unknown
                    }
                    analyticsClient.logAgreementRevoked(vendor)
                    sendViewEffect(ScreenEvent.ShowRemovedConsentScreen(vendor))
                }
                is Outcome.Error -> {
                    val message = result.errorMessage
                    if (message != null) {
                        sendViewEffect(ScreenEvent.ShowError(message))
                    }
                }
            }
        }
    }

    private fun clearDialogState() {
        // A null dialog state means the screen shows no dialog.
        _state.update { it.copy(dialogState = null) }
    }

    private fun sendViewEffect(effect: ScreenEvent) {
        // Each effect is emitted in its own coroutine, so callers never suspend while emit waits
        // for collectors.
        viewModelScope.launch {
            _viewEffects.emit(effect)
        }
    }
}
