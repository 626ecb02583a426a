package no.calvadex.app.feature.authentication.requestotp

import monitoring.datadog.AppLogger
import monitoring.datadog.LogLevel
import no.calvadex.lib.data.authentication.AuthenticationRepository
import no.calvadex.lib.data.authentication.PhoneLoginResult

class RequestOtpUseCase(
    private val authenticationDataSource: AuthenticationRepository,
    private val appLogger: AppLogger,
) {

    /**
     * Initiates the authentication process for verifying a phone number.
     * This function requests an OTP (One-Time Password) for verification with a phone number.
     *
     * @param phoneNumber The phone number to initiate authentication for.
     * @return PhoneLoginResult The result returned by the authentication data source.
     */
    @Suppress("MaxLineLength")
    suspend fun initAuthPhone(phoneNumber: String): PhoneLoginResult {
        // The repository result is returned unchanged. An error without an errorCode is only
        // logged at Info level and is not turned into another result.
        return authenticationDataSource.getUserStatus(phoneNumber)!!.also {
            if (it is PhoneLoginResult.Error && it.errorCode == null) {
                appLogger.log("Got InitAuthPhoneResponse.Error with no errorCode when calling initAuthPhone", LogLevel.Info)
            }
        }
    }

    @Suppress("MaxLineLength")
    suspend fun initAuthPhoneMerge(phoneNumber: String): PhoneLoginResult {
        // The merge flow calls loginWithPin instead of getUserStatus and applies the same logging
        // for an error without an errorCode.
        return authenticationDataSource.loginWithPin(phoneNumber)!!.also {
            if (it is PhoneLoginResult.Error && it.errorCode == null) {
                appLogger.log("Got InitAuthPhoneResponse.Error with no errorCode when calling initAuthPhoneMerge", LogLevel.Info)
            }
        }
    }
}
