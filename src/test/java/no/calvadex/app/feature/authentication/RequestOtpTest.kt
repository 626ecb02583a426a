/*
 * Tests the OTP request use case against a fake repository, and the phone-number visual
 * transformation for the Norwegian region. The fake answers by number prefix and records which of
 * its methods was called, with what. The first test checks that success is passed through without
 * logging, that one failure gives exactly one log, and that the merge variant goes to
 * `loginWithPin`. The second checks digit grouping and the cursor offset mapping both ways.
 */
package no.calvadex.app.feature.authentication

import androidx.compose.ui.text.AnnotatedString
import kotlinx.coroutines.runBlocking
import monitoring.datadog.AppLogger
import monitoring.datadog.LogLevel
import no.calvadex.app.feature.authentication.requestotp.PhoneNumberVisualTransformation
import no.calvadex.app.feature.authentication.requestotp.RequestOtpUseCase
import no.calvadex.lib.data.authentication.AuthenticationRepository
import no.calvadex.lib.data.authentication.PhoneLoginResult
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RequestOtpTest {
    /** Answers the OTP request for a phone number as the backend would: a session, or an error. */
    private class FakeAuthentication : AuthenticationRepository {
        /**
         * Each call is recorded as `init:` or `merge:` plus the number. The test can then check
         * both the order of calls and which method the use case chose.
         */
        val asked = mutableListOf<String>()
        override suspend fun getUserStatus(str: String): PhoneLoginResult {
            asked += "init:$str"
            // Any number starting with "+47" succeeds, with a session built from the number. Every
            // other number gets an error with both fields null.
            return if (str.startsWith("+47")) PhoneLoginResult.Success("session-$str") else PhoneLoginResult.Error(null, null)
        }
        override suspend fun loginWithPin(str: String): PhoneLoginResult {
            asked += "merge:$str"
            // This always answers `CountryCodeNotAccepted`, so the merge result shows whether the
            // use case passes it through unchanged.
            return PhoneLoginResult.CountryCodeNotAccepted
        }
        /**
         * The use case must not call these methods, so each one throws.
         */
        override suspend fun sendVerificationCode(str: String, str2: String) = error("unused")
        override suspend fun registerUser(str: String, str2: String, str3: String) = error("unused")
        override suspend fun changePassword(str: String, str2: String, str3: String) = error("unused")
        override suspend fun updateProfile(str: String, str2: String, str3: String) = error("unused")
        override suspend fun refreshSession() = error("unused")
        override suspend fun logout() = error("unused")
        override fun isLoggedIn() = false
        override fun clearSession() = Unit
    }

    @Test
    fun requestingACodeStartsASessionAndLogsAnErrorWithoutCode() = runBlocking {
        val logs = mutableListOf<String>()
        val logger = object : AppLogger {
            override fun log(message: String, level: LogLevel, throwable: Throwable?, attributes: Map<String, String?>) {
                logs += message
            }
        }
        val repository = FakeAuthentication()
        val useCase = RequestOtpUseCase(repository, logger)

        assertEquals(PhoneLoginResult.Success("session-+4741234567"), useCase.initAuthPhone("+4741234567"))
        assertEquals(emptyList<String>(), logs)
        assertEquals(PhoneLoginResult.Error(null, null), useCase.initAuthPhone("+9912"))
        assertEquals(1, logs.size)
        assertEquals(PhoneLoginResult.CountryCodeNotAccepted, useCase.initAuthPhoneMerge("+4741234567"))
        assertEquals(listOf("init:+4741234567", "init:+9912", "merge:+4741234567"), repository.asked)
    }

    @Test
    fun phoneNumberIsFormattedForTheRegionAndOtherTextLeftAsIs() {
        val transformation = PhoneNumberVisualTransformation("NO")
        // The eight digits are grouped in pairs: "41234567" becomes "41 23 45 67".
        val formatted = transformation.filter(AnnotatedString("41234567"))
        assertEquals("41 23 45 67", formatted.text.text)
        // Original offset 3, after "412", lands at 4 in "41 2" because one space comes before it.
        // Transformed offset 4 maps back to 3.
        assertEquals(4, formatted.offsetMapping.originalToTransformed(3))
        assertEquals(3, formatted.offsetMapping.transformedToOriginal(4))
        // Input that holds non-digits is left exactly as typed.
        assertEquals("41 abc", transformation.filter(AnnotatedString("41 abc")).text.text)
    }
}
