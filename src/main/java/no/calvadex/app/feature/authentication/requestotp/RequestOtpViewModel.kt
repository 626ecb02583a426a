/*
 * Drives a phone-number sign-in screen: the user picks a country calling code, types a number, and
 * the view model validates it with libphonenumber before asking a use case for a one-time
 * password. All screen data and callbacks live in one immutable state held in a StateFlow, and
 * every change replaces it through copy. One-off events such as hiding the keyboard or navigating
 * go out through a separate shared flow. A request runs in two steps: initAuthPhone sets the
 * progress button to a result state, and the view's animation-end callback then decides whether to
 * navigate or reset.
 */
package no.calvadex.app.feature.authentication.requestotp

import androidx.compose.runtime.Stable
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.profile.trackPhoneAdded
import app.profile.trackUserError
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import no.calvadex.app.R
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.extensions.removeWhitespace
import no.calvadex.app.common.extensions.withDelay
import no.calvadex.app.feature.authentication.AuthRoute
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.lib.data.authentication.PhoneLoginResult
import no.renbeto.ds.view.buttons.LoadingState
import errorcode.ApiErrorCode
import app.config.flavor.isProd
import no.calvadex.reise.BuildConfig
import timber.log.Timber

/**
 * View model for opening up a session for user, executed by requesting OTP
 * through phone number
 */
@Stable
internal class RequestOtpViewModel(
    savedStateHandle: SavedStateHandle,
    private val analyticsClient: AnalyticsClient,
    private val phoneNumberUtil: PhoneNumberUtil,
    private val requestOtpUseCase: RequestOtpUseCase,
    private val resourceProvider: ResourceProvider,
) : ViewModel() {
    /**
     * Args caught from common navigation state
     */
    private val authArgs: AuthRoute.RequestOtp = savedStateHandle.toRoute()

    /**
     * Text message to be shown to user if it is not null
     */
    private val userMessage: String? = authArgs.userMessage
    /**
     * Full number from the last submit, country code plus digits with whitespace removed;
     * handleProgressButtonAnimationEnd validates it again and passes it on.
     */
    private var currentInput: String = ""
    private var selectedCountry: CountryCodeItem = defaultCountryCode()
    /**
     * Session value from a successful request, passed to the next step; the migration path does
     * not assign it.
     */
    private var otpReference: String = ""
    /**
     * Set to true on the migration result and never reset here, so it stays true for later
     * navigation from this instance.
     */
    private var isMigration: Boolean = false

    /**
     * A flow based channel for sending information about successful operations to view
     * such as advance to the next screen
     */
    private val _viewEffectsFlow = MutableSharedFlow<RequestOtpAction>()
    /**
     * With no replay or buffer, an emit while no collector is active is dropped rather than
     * queued, so the view must collect this flow before it needs these events.
     */
    val viewEffectsFlow: SharedFlow<RequestOtpAction> = _viewEffectsFlow

    /**
     * State of the request OTP screen
     */
    private val _uiState = MutableStateFlow(
        createInitialState(),
    )
    /**
     * Each callback in the state reads uiState.value when it runs, not when it was built, so it
     * always sees the current selection and text.
     */
    val uiState: StateFlow<RequestOtpViewState> = _uiState

    /**
     * Clears only the message passed in through navigation; the general and field error texts are
     * left as they are.
     */
    fun clearErrors() {
        _uiState.update {
            it.copy(
                userMessage = null,
            )
        }
    }

    /**
     * Runs inside the _uiState initializer and wires each view callback to a method below. The
     * scheduled task clears the navigation message about nine seconds later, whether or not the
     * user has dismissed it.
     */
    private fun createInitialState(): RequestOtpViewState {
        val state =
            RequestOtpViewState(
                userMessage = userMessage,
                buttonText = resourceProvider.getString(R.string.request_otp_button),
                countryCodes = buildCountryCodes(),
                selectedCountryCode = defaultCountryCode(),
                onExpandedStateChanged = { setExpanded(it) },
                onConfirmCountryCode = { onCountryCodeConfirm(it) },
                onDismissCountryCode = { onCountryCodeDismiss() },
                onPhoneNumberEntered = { updateSelectedCountryCode(uiState.value.selectedCountryCode, it) },
                onDone = { initAuthPhone() },
                onClearPhoneNumber = { updateSelectedCountryCode(uiState.value.selectedCountryCode, "") },
                onAnimationEnd = { handleProgressButtonAnimationEnd(it) },
                onOpenPrivacyUrl = { sendViewEffect(RequestOtpAction.OpenPrivacyUrl) },
            )
        // Clear the user message after a delay
        withDelay(9_000L) {
            _uiState.update {
                it.copy(
                    userMessage = null,
                )
            }
        }
        return state
    }

    /**
     * Restores the normal button text and submit action, undoing showAuthErrorDialog, so picking
     * another code lets the user submit again.
     */
    private fun onCountryCodeConfirm(item: CountryCodeItem) {
        updateSelectedCountryCode(item, uiState.value.phoneNumber)
        setExpanded(false)
        _uiState.update {
            it.copy(
                buttonText = resourceProvider.getString(R.string.request_otp_button),
                onDone = { initAuthPhone() },
                generalErrorText = "",
            )
        }
    }

    /**
     * Writes back the current values only for the side effect of clearing both error texts before
     * the list closes.
     */
    private fun onCountryCodeDismiss() {
        updateSelectedCountryCode(uiState.value.selectedCountryCode, uiState.value.phoneNumber)
        setExpanded(false)
    }

    /**
     * The phone must be in international form, because the parse uses no default region.
     */
    private fun isValidPhone(phone: String): Boolean {
        if (phone.isBlank()) return false
        // In the prod flavor, any input starting with "+0" skips parsing and counts as valid; this
        // matches the test entry added by buildCountryCodes.
        if (isProd(BuildConfig.FLAVOR) && phone.startsWith("+0")) return true
        val parsedPhone = parsePhoneNumber(phone)
        return (parsedPhone != null && phoneNumberUtil.isValidNumber(parsedPhone))
    }

    private fun setExpanded(expanded: Boolean) {
        _uiState.update {
            it.copy(
                codesExpanded = expanded,
            )
        }
    }

    /**
     * Every call clears both error texts, so typing, clearing the field or changing the code
     * removes any shown error.
     */
    private fun updateSelectedCountryCode(
        selectedCountryCode: CountryCodeItem,
        phoneNumber: String,
    ) {
        _uiState.update {
            it.copy(
                selectedCountryCode = selectedCountryCode,
                phoneNumber = phoneNumber,
                generalErrorText = "",
                inputErrorText = "",
            )
        }
        selectedCountry = selectedCountryCode
    }

    /**
     * A null code still logs the error and turns the button red but shows no message. Any code
     * other than bad input or network error falls back to the generic text.
     */
    private fun showRequestError(error: ApiErrorCode?) {
        analyticsClient.trackUserError()
        setButtonState(LoadingState.Error)
        when (error) {
            null -> Unit
            ApiErrorCode.BAD_USER_INPUT -> setErrorMessage(
                resourceProvider.getString(R.string.error_invalid_phone_number),
            )
            ApiErrorCode.NETWORK_ERROR -> {
                setErrorMessage(
                    resourceProvider.getString(R.string.error_network),
                )
            }
            else -> {
                setErrorMessage(
                    resourceProvider.getString(R.string.error_generic),
                )
            }
        }
    }

    /**
     * Launched in viewModelScope because emit suspends; the caller does not wait for delivery.
     */
    private fun sendViewEffect(action: RequestOtpAction) {
        viewModelScope.launch {
            _viewEffectsFlow.emit(action)
        }
    }

    /**
     * The button is relabelled and its action swapped, so the next tap opens an info dialog
     * instead of sending a request. The button goes back to Default rather than Error, so no error
     * animation plays.
     */
    private fun showAuthErrorDialog() {
        _uiState.update {
            it.copy(
                buttonText = resourceProvider.getString(R.string.country_code_not_accepted_button),
                onDone = { sendViewEffect(RequestOtpAction.ShowInfoDialog) },
                generalErrorText = resourceProvider.getString(R.string.country_code_not_accepted_message),
            )
        }
        setButtonState(LoadingState.Default)
    }

    /**
     * Success on the button leads the animation-end handler to navigate with isMigration set.
     */
    private fun onMigrationNeeded() {
        isMigration = true
        setButtonState(LoadingState.Success)
    }

    private fun setButtonState(state: LoadingState) {
        _uiState.update {
            it.copy(
                progressButtonState = state,
            )
        }
    }

    private fun setErrorMessage(message: String) {
        _uiState.update {
            it.copy(
                generalErrorText = message,
            )
        }
    }

    private fun setFieldError(error: String) {
        _uiState.update {
            it.copy(
                inputErrorText = error,
            )
        }
    }

    /**
     * Nordic codes come first in their given order, then the European codes not already listed,
     * sorted ascending. For example, with Nordic [47, 46] and European [49, 46, 33], the result is
     * [47, 46, 33, 49].
     */
    private fun buildCountryCodes(): List<CountryCodeItem> {
        val nordicCodes = CountryCodes.nordicCodes
        val euCodes = CountryCodes.europeanCodes
        val euOnly = euCodes.filter { it !in nordicCodes }.sorted()
        val prioritizedCodes = nordicCodes + euOnly
        return buildList<CountryCodeItem> {
            if (isProd(BuildConfig.FLAVOR)) {
                // This entry has an empty region, unlike the entries built by createCountryCode.
                add(CountryCodeItem("Test", "+0000", ""))
            }
            prioritizedCodes.forEach { code ->
                add(createCountryCode(code))
            }
        }
    }

    /**
     * For 47, the library returns region "NO", which gives the item "+47" with that region and a
     * display name.
     */
    private fun createCountryCode(code: Int): CountryCodeItem {
        val region = phoneNumberUtil.getRegionCodeForCountryCode(code)
        // The country name follows the device's default locale, so the list text changes with the
        // system language.
        val countryName = Locale("", region).displayCountry
        val formattedCode = "+$code"
        return CountryCodeItem(countryName, formattedCode, region)
    }

    // Norway's country calling code
    private fun defaultCountryCode(): CountryCodeItem = createCountryCode(47)

    /**
     * Called by the view when the progress button's animation ends. Error goes back to Default so
     * the user can retry. Success validates the stored number again before navigating, and other
     * states are ignored.
     */
    fun handleProgressButtonAnimationEnd(state: LoadingState) {
        when (state) {
            LoadingState.Error -> {
                setButtonState(LoadingState.Default)
            }
            LoadingState.Success -> {
                // If validation fails here, the button is set to Error again, and the next
                // animation end resets it to Default.
                val isValid = isValidPhone(currentInput)
                if (isValid) {
                    setButtonState(LoadingState.Default)
                    viewModelScope.launch {
                        _viewEffectsFlow.emit(
                            RequestOtpAction.GoToNextStep(currentInput, isMigration, otpReference),
                        )
                    }
                } else {
                    setFieldError(resourceProvider.getString(R.string.error_invalid_phone_number))
                    setButtonState(LoadingState.Error)
                }
            }
            else -> Unit
        }
    }

    /**
     * Entry point for the submit action. Invalid input never reaches the use case: it shows a
     * field error and an Error button at once.
     */
    private fun initAuthPhone() {
        sendViewEffect(
            RequestOtpAction.HideKeyboard,
        )
        // Combines the selected code and typed text, e.g. "+47" and "12 34" become "+471234".
        currentInput =
            combinePhone(
                uiState.value.selectedCountryCode.countryCode,
                uiState.value.phoneNumber,
            )
        if (isValidPhone(currentInput)) {
            setButtonState(LoadingState.Loading)
            analyticsClient.trackPhoneAdded()
            viewModelScope.launch {
                val result =
                    withContext(Dispatchers.IO) {
                        // The network call runs on the IO dispatcher. The result is handled back
                        // in viewModelScope's context, so state updates happen off the IO thread.
                        requestOtpUseCase.initAuthPhone(currentInput)
                    }
                when (result) {
                    is PhoneLoginResult.Success -> {
                        // Only this branch records the session. Together with the Success button
                        // state, it leads to GoToNextStep once the animation ends.
                        otpReference = result.session
                        setButtonState(LoadingState.Success)
                    }
                    is PhoneLoginResult.Error ->
                        showRequestError(
                            result.errorCode,
                        )
                    PhoneLoginResult.InvalidPhoneNumber ->
                        showRequestError(
                            ApiErrorCode.BAD_USER_INPUT,
                        )
                    PhoneLoginResult.MigrationNeeded -> {
                        onMigrationNeeded()
                    }
                    PhoneLoginResult.CountryCodeNotAccepted -> {
                        showAuthErrorDialog()
                    }
                }
            }
        } else {
            setFieldError(resourceProvider.getString(R.string.error_invalid_phone_number))
            setButtonState(LoadingState.Error)
        }
    }

    /**
     * Whitespace is removed from both parts, so numbers typed or pasted with spaces still parse.
     */
    private fun combinePhone(
        countryCode: String,
        phone: String,
    ): String = countryCode.removeWhitespace() + phone.removeWhitespace()

    /**
     * Parse failures are logged at debug level and become null, which isValidPhone treats as
     * invalid.
     */
    private fun parsePhoneNumber(phone: String): Phonenumber.PhoneNumber? =
        try {
            phoneNumberUtil.parse(phone, null)
        } catch (e: NumberParseException) {
            Timber.d(e)
            null
        }
}
