/*
 * Feeds AgeVerificationRepository.verifyAge one PurchaseRepository answer at a time and checks the
 * result each one becomes. Data with a proof is Success, while data without one or an unrelated
 * error code is GenericError. The two error codes the repository names map to their own results.
 */
package no.calvadex.lib.data.ageverification

import app.api.models.ApiResponse
import app.graphql.ConfirmAuthCyrazoMutation
import app.graphql.InitAuthCyrazoMutation
import app.purchase.remote.PurchaseRepository
import errorcode.ApiErrorCode
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class AgeVerificationRepositoryTest {
    /**
     * fetchPurchaseConfiguration throws, so any call to it during verifyAge fails the test.
     */
    private fun verifyAgeAnswered(answer: ApiResponse<ConfirmAuthCyrazoMutation.Data>) = runBlocking {
        AgeVerificationRepository(
            object : PurchaseRepository {
                override suspend fun fetchPurchaseOptions(code: String, state: String) = answer

                override suspend fun fetchPurchaseConfiguration(): ApiResponse<InitAuthCyrazoMutation.Data> = error("not asked")
            },
        ).verifyAge("code", "state")
    }

    @Test
    fun theProvidersAnswerDecidesTheAgeCheck() {
        assertEquals(AgeVerificationResult.Success("proof"), verifyAgeAnswered(ApiResponse.RetryContext(ConfirmAuthCyrazoMutation.Data("proof"))))
        assertEquals(AgeVerificationResult.GenericError, verifyAgeAnswered(ApiResponse.RetryContext(ConfirmAuthCyrazoMutation.Data(null))))
        assertEquals(
            AgeVerificationResult.UserTooYoungError,
            verifyAgeAnswered(ApiResponse.ErrorResult.FatalError(ApiErrorCode.fromCode(AgeVerificationRepository.USER_TOO_YOUNG))),
        )
        assertEquals(
            AgeVerificationResult.PhoneNumberMismatchError,
            verifyAgeAnswered(ApiResponse.ErrorResult.FatalError(ApiErrorCode.fromCode(AgeVerificationRepository.PHONE_NUMBER_MISMATCH))),
        )
        // UNAUTHENTICATED is neither of the repository's two codes, so it falls through to
        // GenericError.
        assertEquals(AgeVerificationResult.GenericError, verifyAgeAnswered(ApiResponse.ErrorResult.FatalError(ApiErrorCode.UNAUTHENTICATED)))
    }
}
