/*
 * Backs a vehicle code entry screen: the user picks a vendor from a list, types a code, and
 * submits it to look up a vehicle. A single MutableStateFlow holds the whole view state, including
 * the UI callbacks that route input back into this class. The vendor list comes from the filter
 * repository; each entry in the latest filter list contributes its vendor. Submitting validates
 * the vendor and code length, checks availability, then fetches the vehicle. The result is either
 * a one-off Success event carrying a summary or an error message in the state.
 */
package no.calvadex.app.feature.fentetix.evehicle.qrcode

import androidx.compose.runtime.Stable
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import no.calvadex.app.AppResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.component.bottomsheet2.BottomSheetState
import no.calvadex.app.feature.fentetix.common.RentalFlowSource
import no.calvadex.app.feature.fentetix.evehicle.EVehicleFeatureFlow
import no.calvadex.app.feature.fentetix.evehicle.main.toKeyboardType
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.evehicle.EVehicleRepository
import no.calvadex.lib.data.evehicle.model.EVehicleLite
import no.calvadex.lib.data.evehicle.model.Vendor
import no.calvadex.lib.data.fentetix.filter.MobilityFilterRepository

@Stable
class EVehicleQrCodeInputViewModel(
    private val eVehicleDataSource: EVehicleRepository,
    private val resourceProvider: ResourceProvider,
    private val sheetState: BottomSheetState,
    private val eVehicleQrCodeInputUseCase: EVehicleQrCodeInputUseCase,
    private val mobilityFilterDataSource: MobilityFilterRepository,
) : ViewModel() {

    /**
     * Built by createInitialState, so the UI receives its callbacks inside the state object itself
     * rather than through separate methods.
     */
    private val uiStateFlow = MutableStateFlow(value = createInitialState())

    /**
     * With no replay or buffer, an event emitted while nothing is collecting is dropped rather
     * than queued.
     */
    private val eventFlow = MutableSharedFlow<EVehicleQrCodeInputEvent>()

    val events: SharedFlow<EVehicleQrCodeInputEvent>
        get() = eventFlow.asSharedFlow()
    val uiState: StateFlow<EVehicleQrCodeInputViewState>
        get() = uiStateFlow.asStateFlow()

    init {
        // The state and event flows are declared above this block, so they are already initialised
        // when the vendor collection starts.
        loadSelectableVendors()

        // Ensure that mobilityFilters has latest data
        this.viewModelScope.launch {
            mobilityFilterDataSource.getStatusAndMessage()
        }
    }

    private suspend fun fetchEVehicle(
        eVehicle: String,
        vendor: Vendor?,
    ) {
        // A null vendor ends the lookup silently, with no error shown and no event emitted.
        if (vendor == null) return

        when (val outcome = eVehicleDataSource.getVehicle(eVehicle, vendor)) {
            is Outcome.Success -> {
                // The full vehicle is reduced to a summary before it leaves the view model as an
                // event.
                eventFlow.emit(EVehicleQrCodeInputEvent.Success(outcome.data.toVehicleSummary()))
            }
            is Outcome.Error -> {
                setError(true, resourceProvider.getString(AppResources.StringIds.evehicle_fetch_error))
            }
        }
    }

    private fun loadSelectableVendors() {
        viewModelScope.launch(Dispatchers.IO) {
            // The collection runs for the whole life of the scope, so every new filter list
            // replaces the vendor list; duplicate vendors are kept as they come.
            val mobilityFiltersFlow = mobilityFilterDataSource.getFilters()

            mobilityFiltersFlow
                .map { filters -> filters.map { filter -> filter.vendor } }
                .collect { vendors ->
                    uiStateFlow.update { it.copy(selectableVendors = vendors) }
                }
        }
    }

    /**
     * Sets the error flag and the message in one update, so the UI never sees one changed without
     * the other.
     */
    private fun setError(
        showError: Boolean,
        errorMessage: String?,
    ) {
        uiStateFlow.update {
            it.copy(
                showInputFieldError = showError,
                errorText = errorMessage,
            )
        }
    }

    private fun openRental(eVehicle: EVehicleLite) {
        // Opens the rental flow marked as coming from a QR scan and as chosen by the user.
        sheetState.open(
            EVehicleFeatureFlow(
                eVehicleLite = eVehicle,
                rentalFlowSource = RentalFlowSource.QrScan,
                isEVehicleSelectedByUser = true,
            ),
        )
    }

    private fun onCodeEntered(code: TextFieldValue) {
        // Main.immediate runs the update at once when already on the main thread, so the field
        // state stays in step with each keystroke.
        viewModelScope.launch(context = Dispatchers.Main.immediate) {
            uiStateFlow.update { it.copy(codeTextFieldValue = code) }
        }
    }

    private fun onDropdownMenuChanged(isExpanded: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            uiStateFlow.update {
                it.copy(
                    isDropdownExpanded = isExpanded,
                )
            }
        }
    }

    private fun onSelectedVendor(vendor: Vendor) {
        viewModelScope.launch(context = Dispatchers.IO) {
            val currentCodeInput = uiState.value.codeTextFieldValue.text
            // The current text is checked against the newly chosen vendor's rules before the state
            // changes.
            val isInvalidCode = eVehicleQrCodeInputUseCase.isInvalidCode(
                userInput = currentCodeInput,
                vendor = vendor,
            )
            // If the text does not fit the new vendor, the keyboard is asked to take focus and the
            // field is cleared below.
            if (isInvalidCode) {
                eventFlow.emit(EVehicleQrCodeInputEvent.FocusKeyboard)
            }
            // Otherwise the text and selection are kept but rebuilt into a new value. Any earlier
            // error is cleared, and the keyboard type follows the vendor.
            uiStateFlow.update {
                it.copy(
                    selectedVendor = vendor,
                    isDropdownExpanded = false,
                    keyboardType = vendor.toKeyboardType(),
                    codeTextFieldValue = if (isInvalidCode) TextFieldValue(text = "") else
                        TextFieldValue(
                            text = it.codeTextFieldValue.text,
                            selection = it.codeTextFieldValue.selection,
                        ),
                    showInputFieldError = false,
                    errorText = null,
                )
            }

            // The use case is told about the vendor only after the state already shows it.
            eVehicleQrCodeInputUseCase.setSelectedVendor(vendor)
        }
    }

    @Suppress("ReturnCount")
    private fun onVehicleCodeSubmit() {
        viewModelScope.launch(Dispatchers.IO) {
            val currentCodeInput = uiState.value.codeTextFieldValue.text
            val selectableVendors = uiState.value.selectableVendors
            val selectedVendor = uiState.value.selectedVendor

            // If vendors exist but none is chosen, a message is set while the field error flag
            // stays false.
            if (selectedVendor == null && selectableVendors.isNotEmpty()) {
                return@launch setError(
                    showError = false,
                    errorMessage = resourceProvider.getString(
                        resId = AppResources.StringIds.evehicle_select_vendor_error,
                    ),
                )
            }

            // For example, an empty code (length 0) or a 21-character code returns here with no
            // message. So does a missing vendor when the vendor list is empty.
            if (selectedVendor == null || currentCodeInput.length !in 1..MAX_CODE_LENGTH) return@launch

            parseEVehicleCode(vehicleCode = currentCodeInput, vendor = selectedVendor)
        }
    }

    private suspend fun parseEVehicleCode(
        vehicleCode: String,
        vendor: Vendor,
    ) {
        // Clears any earlier error before the network calls begin.
        setError(showError = false, errorMessage = null)

        when (val outcome = eVehicleDataSource.getVehicleAvailability(vehicleCode, vendor)) {
            is Outcome.Success -> {
                // The fetch uses the id and vendor from the availability result, not the typed
                // code or the selected vendor.
                fetchEVehicle(eVehicle = outcome.data.id, vendor = outcome.data.vendor)
            }
            is Outcome.Error -> {
                setError(true, resourceProvider.getString(resId = AppResources.StringIds.evehicle_invalid_code_error))
            }
        }
    }

    private fun createInitialState() =
        EVehicleQrCodeInputViewState(
            selectableVendors = emptyList(),
            selectedVendor = null,
            isDropdownExpanded = false,
            keyboardType = KeyboardType.Text,
            codeTextFieldValue = TextFieldValue(),
            showInputFieldError = false,
            errorText = null,
            onCodeInputChange = { code -> onCodeEntered(code = code) },
            onDropdownExpandedChange = { isExpanded -> onDropdownMenuChanged(isExpanded = isExpanded) },
            onDropdownMenuItemClick = { vendor -> onSelectedVendor(vendor = vendor) },
            onSubmitClick = { onVehicleCodeSubmit() },
        )

    companion object {
        // Upper bound of the 1..20 length range checked on submit.
        const val MAX_CODE_LENGTH = 20
    }
}
