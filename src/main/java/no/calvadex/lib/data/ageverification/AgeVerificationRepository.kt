/*
 * Turns purchase repository responses into age verification outcomes. verifyAge maps error
 * responses onto AgeVerificationResult cases by their error code string, and on success it unwraps
 * the confirmation payload. getVerificationToken passes the initAuthCyrazo token through the
 * Outcome wrapper. The repository keeps no state between calls.
 */
package no.calvadex.lib.data.ageverification

import app.api.models.ApiResponse
import app.graphql.ConfirmAuthCyrazoMutation
import errorcode.ApiErrorCode
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.common.mapSuccess
import app.purchase.remote.PurchaseRepository

internal class AgeVerificationRepository(private val ageVerificationService: PurchaseRepository) : AgeVerificationService {

    /**
     * Matches the code string exactly against the companion constants; every other code, including
     * an unrecognised one, becomes GenericError.
     */
    private fun mapError(error: ApiErrorCode): AgeVerificationResult = when (error.code) {
        PHONE_NUMBER_MISMATCH -> AgeVerificationResult.PhoneNumberMismatchError
        USER_TOO_YOUNG -> AgeVerificationResult.UserTooYoungError
        else -> AgeVerificationResult.GenericError
    }

    override suspend fun verifyAge(code: String, state: String): AgeVerificationResult {
        val response = ageVerificationService.fetchPurchaseOptions(code, state)

        return when (response) {
            is ApiResponse.ErrorResult.FatalError<*> -> mapError(response.errorCodeValue)
            is ApiResponse.ErrorResult.PartialError<*> -> mapError(response.errorCodeValue)
            is ApiResponse.RetryContext<*> -> {
                // The cast expects ConfirmAuthCyrazoMutation.Data; any other payload type throws
                // ClassCastException.
                val authProof = (response.data as ConfirmAuthCyrazoMutation.Data).confirmAuthCyrazo

                // A null confirmation field counts as a failure rather than a success without
                // proof.
                if (authProof != null) {
                    AgeVerificationResult.Success(ageProof = authProof)
                } else {
                    AgeVerificationResult.GenericError
                }
            }
        }
    }

    override suspend fun getVerificationToken(): Outcome<String> {
        return ageVerificationService.fetchPurchaseConfiguration().mapSuccess { it.initAuthCyrazo }
    }

    /**
     * These are the error code strings that mapError compares against ApiErrorCode.code.
     */
    companion object {
        const val USER_TOO_YOUNG = "age-verification.user-too-young"
        const val PHONE_NUMBER_MISMATCH = "age-verification.phone-number-mismatch"
    }
}
