/*
 * Builds the confirmation state once from the navigation arguments. The vendor's raw value is read
 * from the saved route and decoded, and AccessibilitySectionData then turns it into the image and
 * message. The class sets this state at construction and has no method that changes it.
 */
package app.fentetix.consent

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.navigation.toRoute
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.feature.profile.terms.TermsRoute
import no.calvadex.lib.data.evehicle.model.Vendor

class FenteTixVehicleConsentConfirmationViewModel(
    savedStateHandle: SavedStateHandle,
    private val resourceProvider: ResourceProvider,
) : ViewModel() {
    /**
     * Although lazy, this is first read while _uiState is initialized, so it is resolved at
     * construction. toRoute requires the saved state to hold TermsRoute.FenteTixVehicleConsent
     * arguments.
     */
    val vendor by lazy {
        savedStateHandle
            .toRoute<TermsRoute.FenteTixVehicleConsent>()
            .vendor.let { vendor ->
                Vendor.fromRawValue(
                    rawValue = vendor,
                )
            }
    }

    private val _uiState: MutableStateFlow<FenteTixVehicleConsentConfirmationViewState> =
        MutableStateFlow(
            FenteTixVehicleConsentConfirmationViewState(
                AccessibilitySectionData.agreement(vendor),
                AccessibilitySectionData.title(vendor, resourceProvider),
            )
        )
    /**
     * asStateFlow exposes a read-only view, so callers cannot emit.
     */
    val uiState: StateFlow<FenteTixVehicleConsentConfirmationViewState>
        get() = _uiState.asStateFlow()
}
