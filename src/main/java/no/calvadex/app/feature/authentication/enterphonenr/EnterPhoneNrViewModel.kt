/*
 * Drives a screen for changing the user's phone number: it builds the country-code picker, keeps a
 * single view state that the UI updates through callbacks stored in that state, validates the
 * combined number with libphonenumber, and submits it through UserRepository on the IO dispatcher.
 * The progress button's state carries the flow forward: the request sets Success or Error, and
 * when the button's animation ends, a Success emits a FinishFlow event carrying the old number,
 * the new number and the edit token from the navigation route. One-off UI actions such as hiding
 * the keyboard travel through a separate event flow rather than the state.
 */
package no.calvadex.app.feature.authentication.enterphonenr

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.profile.ChangeInfoType
import app.profile.trackChangeInformationClicked
import app.config.flavor.isProd
import no.calvadex.app.R
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.extensions.removeWhitespace
import no.calvadex.app.feature.authentication.requestotp.CountryCodeItem
import no.calvadex.app.feature.authentication.requestotp.CountryCodes
import no.calvadex.app.feature.profile.main.ProfileRoute
import no.calvadex.reise.BuildConfig
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.lib.data.user.PhoneNumberChangeResult
import no.calvadex.lib.data.user.UserRepository
import no.renbeto.ds.view.buttons.LoadingState
import org.koin.android.annotation.KoinViewModel
import timber.log.Timber

@KoinViewModel
internal class EnterPhoneNrViewModel(
    savedStateHandle: SavedStateHandle,
    private val analyticsClient: AnalyticsClient,
    private val phoneNumberUtil: PhoneNumberUtil,
    private val resourceProvider: ResourceProvider,
    private val userDataSource: UserRepository,
) : ViewModel() {
    /**
     * Written on each submit attempt and read later, when the Success animation ends, so
     * FinishFlow carries the number that was actually sent.
     */
    private var newPhoneNumber: String = ""
    private var lastSelectedCountryCode: CountryCodeItem = defaultCountryCode()
    /**
     * There is no replay or buffer, so an event emitted while nothing is collecting is dropped
     * rather than queued.
     */
    private val _viewEffects = MutableSharedFlow<EnterPhoneNrEvent>()
    val viewEffects: SharedFlow<EnterPhoneNrEvent>
        get() = _viewEffects

    /**
     * Built during construction, before route, oldPhoneNumber and editToken are initialised below;
     * this works because initialState only stores lambdas that read those fields when the UI
     * invokes them.
     */
    private val _uiState = MutableStateFlow(initialState())
    val uiState: StateFlow<EnterPhoneNrViewState>
        get() = _uiState

    private fun buildCountryCodes(): List<CountryCodeItem> {
        // Nordic codes come first and European codes follow without repeating them; for example,
        // if 47 is in both lists it appears once, at its Nordic position. distinct() removes
        // duplicates only within the European part.
        val countryCodeCandidates =
            CountryCodes.nordicCodes + CountryCodes.europeanCodes.filterNot { it in CountryCodes.nordicCodes }.distinct()
        return buildList {
            if (isProd(BuildConfig.FLAVOR)) {
                // Test entry; its "+0" prefix is accepted by isValidPhoneNumber
                add(
                    CountryCodeItem(
                        countryName = "Test",
                        countryCode = "+0000",
                        regionCode = "",
                    ),
                )
            }

            countryCodeCandidates.forEach { countryCode ->
                add(countryCode.toCountryCodeItem())
            }
        }
    }

    private fun Int.toCountryCodeItem(): CountryCodeItem {
        // Maps a calling code to its ISO region, for example 47 to "NO", and the empty-language
        // Locale then gives that region's name in the device's default locale.
        val countryCodeIso = phoneNumberUtil.getRegionCodeForCountryCode(this)
        val countryName = Locale("", countryCodeIso).displayCountry
        return CountryCodeItem(
            countryName = countryName,
            countryCode = "+$this",
            regionCode = countryCodeIso,
        )
    }

    private fun defaultCountryCode(): CountryCodeItem {
        // The picker preselects +47, both in the initial state and through this field's default.
        return 47.toCountryCodeItem()
    }

    private fun initialState(): EnterPhoneNrViewState {
        return EnterPhoneNrViewState(
            countryCodes = buildCountryCodes(),
            selectedCountryCode = defaultCountryCode(),
            phoneNumber = "",
            inputErrorText = null,
            onDone = { initiateChangePhoneNumber() },
            onConfirmCountryCode = { onCountryCodeSelected(it) },
            onDismissCountryCode = { onCountryCodeDismissed() },
            onClearPhoneNumber = {
                setCountryAndPhone(uiState.value.selectedCountryCode, "")
            },
            onExpandedStateChanged = {
                setCodesExpanded(it)
            },
            onPhoneNumberEntered = {
                setCountryAndPhone(uiState.value.selectedCountryCode, it)
            },
            progressButtonState = LoadingState.Default,
            handleProgressButtonAnimationEnd = { handleProgressButtonAnimationEnd(it) },
        )
    }

    private fun isValidPhoneNumber(phoneNumberText: String): Boolean {
        // Rejects an empty or whitespace-only string before the parser sees it.
        if (phoneNumberText.isBlank()) return false

        if (isProd(BuildConfig.FLAVOR) && phoneNumberText.startsWith("+0")) {
            return true
        }

        // Parsing with a null region works only for numbers that start with "+", which
        // buildPhoneNumber supplies through the country code.
        val phonNumber = parsePhoneNumber(phoneNumberText)
        // No default region: the number must include its country code
        return phonNumber != null && phoneNumberUtil.isValidNumber(phonNumber)
    }

    private val route = savedStateHandle.toRoute<ProfileRoute.ChangePhoneNr>()

    private val oldPhoneNumber = route.phoneNumber
    private val editToken = route.editToken

    private fun setCodesExpanded(expanded: Boolean) {
        _uiState.update { it.copy(codesExpanded = expanded) }
    }

    private fun setCountryAndPhone(
        countryCode: CountryCodeItem,
        phoneNumber: String,
    ) {
        // Any edit to the number or the country clears the error text, so a stale message never
        // stays next to changed input.
        _uiState.update { it.copy(selectedCountryCode = countryCode, phoneNumber = phoneNumber, inputErrorText = null) }
        lastSelectedCountryCode = countryCode
    }

    private fun setProgressButtonState(state: LoadingState) {
        _uiState.update { it.copy(progressButtonState = state) }
    }

    private fun setInputError(message: String?) {
        _uiState.update { it.copy(inputErrorText = message) }
    }

    private fun parsePhoneNumber(phoneNumberText: String) =
        try {
            // A NumberParseException is logged and turned into null, and isValidPhoneNumber then
            // treats the number as invalid.
            phoneNumberUtil.parse(phoneNumberText, null)
        } catch (e: NumberParseException) {
            Timber.e(e)
            null
        }

    private fun onCountryCodeSelected(countryCodeItem: CountryCodeItem) {
        setCountryAndPhone(countryCodeItem, uiState.value.phoneNumber)
        setCodesExpanded(false)
    }

    private fun onCountryCodeDismissed() {
        // Writes back the current values unchanged, so dismissing also clears the input error
        // before the list collapses.
        setCountryAndPhone(uiState.value.selectedCountryCode, uiState.value.phoneNumber)
        setCodesExpanded(false)
    }

    private fun buildPhoneNumber(countryCodeText: String, phoneNumberText: String): String {
        // The country code is placed in front of the local number, for example "+47" and
        // "91234567" become "+4791234567".
        return countryCodeText.removeWhitespace() + phoneNumberText.removeWhitespace()
    }

    /**
     * Called by the UI when the button animation finishes. The button is reset to Default after
     * both Success and Error, so it can be pressed again, but only Success ends the flow.
     */
    fun handleProgressButtonAnimationEnd(state: LoadingState) {
        when (state) {
            LoadingState.Loading -> {
                // Do nothing
            }

            LoadingState.Success -> {
                setProgressButtonState(LoadingState.Default)
                viewModelScope.launch {
                    sendViewEffect(
                        EnterPhoneNrEvent.FinishFlow(
                            oldPhoneNumber = oldPhoneNumber,
                            newPhoneNumber = newPhoneNumber,
                            editToken = editToken,
                        ),
                    )
                }
            }

            LoadingState.Error -> setProgressButtonState(LoadingState.Default)
            LoadingState.Default -> {
                // No-op
            }
        }
    }

    fun initiateChangePhoneNumber() {
        // The keyboard is hidden on every attempt, including attempts that then fail validation.
        sendViewEffect(EnterPhoneNrEvent.HideKeyboard)
        newPhoneNumber =
            buildPhoneNumber(
                countryCodeText = uiState.value.selectedCountryCode.countryCode,
                phoneNumberText = uiState.value.phoneNumber,
            )
        // Inside the isProd branch, "+0000" plus "123" gives "+0000123", which passes through the
        // "+0" shortcut without being parsed.
        val isNewPhoneNumberValid = isValidPhoneNumber(newPhoneNumber)

        if (!isNewPhoneNumberValid) {
            // Local validation fails before any network call and before the analytics event, so
            // only numbers that pass validation are tracked and submitted.
            setInputError(resourceProvider.getString(R.string.invalid_phone_number))
            setProgressButtonState(LoadingState.Error)
            return
        }

        setProgressButtonState(LoadingState.Loading)
        analyticsClient.trackChangeInformationClicked(
            type = ChangeInfoType.PhoneNumber,
        )

        viewModelScope.launch {
            val result =
                withContext(Dispatchers.IO) {
                    userDataSource.createAccount(
                        editToken,
                        oldPhoneNumber,
                        newPhoneNumber,
                    )
                }

            when {
                result is PhoneNumberChangeResult.Success -> {
                    setProgressButtonState(LoadingState.Success)
                }

                result is PhoneNumberChangeResult.InvalidNewPhoneNumberProblem -> {
                    showError(resourceProvider.getString(R.string.invalid_phone_number))
                    setProgressButtonState(LoadingState.Error)
                }

                result is PhoneNumberChangeResult.PhoneNumberAlreadyInUseProblem -> {
                    showError(resourceProvider.getString(R.string.phone_number_already_in_use))
                    setProgressButtonState(LoadingState.Error)
                }

                else -> {
                    // Any other result falls back to the generic error string inside showError.
                    showError(null)
                    setProgressButtonState(LoadingState.Error)
                }
            }
        }
    }

    fun sendViewEffect(viewEffect: EnterPhoneNrEvent) {
        // Emitting inside a new coroutine lets non-suspending callers such as
        // initiateChangePhoneNumber send events.
        viewModelScope.launch {
            _viewEffects.emit(viewEffect)
        }
    }

    fun showError(message: String?) {
        // Resets the button first; the callers above then move it to Error, so the error animation
        // always starts from Default.
        setProgressButtonState(LoadingState.Default)
        setInputError(message ?: resourceProvider.getString(R.string.generic_error))
    }
}
