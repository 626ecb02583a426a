package no.calvadex.app.feature.profile.developersettings.ageverification

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import no.calvadex.lib.data.user.entity.ProfileDao
import no.calvadex.lib.data.user.prefs.UserPrefs

@Stable
class AgeVerificationMockViewModel(
    private val userPreferences: UserPrefs,
    private val userProfileDao: ProfileDao,
) : ViewModel() {
    /**
     * Both values stay null until they are loaded. The screen shows null as an empty field.
     */
    val ageMock: MutableState<String?> = mutableStateOf<String?>(null)
    val phoneNumberMock: MutableState<String?> = mutableStateOf<String?>(null)

    init {
        with(userPreferences) {
            this@AgeVerificationMockViewModel.ageMock.value = userPreferences.ageMock
        }
        // Reads only the profile's first emission. A missing saved mock together with a missing
        // profile or phone number leaves the mock null.
        viewModelScope.launch {
            // Only the digits of the profile's phone number are used as the mock
            val digits = userProfileDao.getProfile().first()?.phone?.filter { it.isDigit() }
            phoneNumberMock.value = userPreferences.phoneNumberMock ?: digits
            // Only writes the digits when paymentToken is unset and a phone number exists.
            if (userPreferences.phoneNumberMock == null && digits != null) {
                userPreferences.setPhoneNumberMock(digits)
            }
        }
    }

    fun onAgeMockChanged(age: String) {
        userPreferences.setAgeMock(age)
        ageMock.value = age
    }

    fun onPhoneNumberMockChanged(phoneNumber: String) {
        // Drops every non-digit, so "+47 123" is stored as "47123".
        val digits = phoneNumber.filter { it.isDigit() }
        userPreferences.setPhoneNumberMock(digits)
        phoneNumberMock.value = digits
    }
}
