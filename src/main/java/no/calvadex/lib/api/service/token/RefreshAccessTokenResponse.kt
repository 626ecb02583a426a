/*
 * Holds the outcome of an access token refresh together with any API errors returned alongside it.
 */
package no.calvadex.lib.api.service.token

import com.apollographql.apollo.api.Error
import errorcode.ApiErrorCode
import no.calvadex.lib.api.getErrorCodes

data class RefreshAccessTokenResponse(
    val result: TokenValidationResult,
    val errorsList: List<Error>? = null,
) {
    /**
     * A null error list makes the second check false through the == true comparison.
     */
    val isUnauthorized: Boolean
        get() =
            result == TokenValidationResult.Invalid ||
                errorsList?.getErrorCodes()?.contains(ApiErrorCode.NOT_AUTHORIZED) == true
}
