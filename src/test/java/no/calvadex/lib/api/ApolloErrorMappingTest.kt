/*
 * Checks how a list of Apollo errors becomes a FatalError through toErrorResult. Only the first
 * error counts, and its code extension becomes the ApiErrorCode. The texts come from
 * localizedError when it is present, and from the title and description extensions otherwise.
 */
package no.calvadex.lib.api

import app.api.models.ApiResponse
import com.apollographql.apollo.api.Error
import errorcode.ApiErrorCode
import org.junit.Assert.assertEquals
import org.junit.Test

class ApolloErrorMappingTest {
    @Test
    fun theFirstGraphqlErrorBecomesAFatalErrorWithItsLocalizedTexts() {
        // Two errors are given; the second one's BAD_USER_INPUT must not show in the result.
        val errors = listOf(
            Error.Builder("unauthenticated")
                .putExtension("code", "UNAUTHENTICATED")
                .putExtension(
                    "localizedError",
                    mapOf(
                        "keys" to mapOf("titleKey" to "login.title", "messageKey" to "login.message"),
                        "texts" to mapOf("titleText" to "Log in", "messageText" to "Log in again"),
                    ),
                ).build(),
            Error.Builder("other").putExtension("code", "BAD_USER_INPUT").build(),
        )

        // FatalError's fields in order are code, title text, message text, title key and message
        // key.
        assertEquals(
            ApiResponse.ErrorResult.FatalError<Any>(
                ApiErrorCode.UNAUTHENTICATED, "Log in", "Log in again", "login.title", "login.message",
            ),
            errors.toErrorResult<Any>(),
        )
    }

    @Test
    fun withoutLocalizedTextsTheTitleAndDescriptionExtensionsAreUsed() {
        val error = Error.Builder("not found")
            .putExtension("code", "MISSING_DATA")
            .putExtension("title", "No ticket")
            .putExtension("description", "The ticket is gone")
            .build()

        // With no localizedError, the title and description extensions fill the two texts and the
        // keys are left unfilled.
        assertEquals(
            ApiResponse.ErrorResult.FatalError<Any>(ApiErrorCode.MISSING_DATA, "No ticket", "The ticket is gone", null, ""),
            listOf(error).toErrorResult<Any>(),
        )
        // An empty error list gives OTHER_ERROR.
        assertEquals(ApiErrorCode.OTHER_ERROR, emptyList<Error>().toErrorResult<Any>().errorCodeValue)
    }
}
