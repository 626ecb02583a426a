/*
 * Sealed outcomes of starting a phone-number login; only Success and Error carry data, and the
 * other three are singleton data objects.
 */
package no.calvadex.lib.data.authentication

import errorcode.ApiErrorCode

public sealed class PhoneLoginResult {
    public data class Success(
        val session: String,
    ) : PhoneLoginResult()

    public data object CountryCodeNotAccepted : PhoneLoginResult()

    public data class Error(
        val errorMessage: String?,
        val errorCode: ApiErrorCode?,
    ) : PhoneLoginResult()

    public data object InvalidPhoneNumber : PhoneLoginResult()

    public data object MigrationNeeded : PhoneLoginResult()
}
