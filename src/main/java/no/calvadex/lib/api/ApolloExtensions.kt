/*
 * Turns Apollo GraphQL errors into the app's error types by reading each error's extensions map.
 * getErrorCode feeds parseError, which builds an ApiError with localized texts and keys.
 * toErrorResult wraps only the first error of a list in a FatalError. The response helpers match
 * error codes, and a null error list counts as no match.
 */
package no.calvadex.lib.api

import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Error
import errorcode.ApiError
import errorcode.ApiErrorCode
import errorcode.ErrorKeys
import errorcode.LocalizedError
import errorcode.MessageTexts
import app.api.models.ApiResponse

fun Error.parseError(): ApiError {
    val code = getErrorCode()
    // A missing or non-integer version becomes 1, and a missing messageKey becomes an empty
    // string.
    val localizedError = extensions?.get("localizedError") as? Map<String, Any>
    val version = (localizedError?.getOrDefault("version", 1) as? Int) ?: 1
    val keys = localizedError?.get("keys") as? Map<String, Any>
    val texts = localizedError?.get("texts") as? Map<String, Any>
    val titleKey = keys?.get("titleKey") as? String
    val messageKey = (keys?.getOrDefault("messageKey", "") as? String) ?: ""
    val titleText = (texts?.get("titleText") as? String) ?: getErrorTitle()
    // Falls back to the description only when texts is absent or messageText is not a string. If
    // texts exists but has no messageText key, getOrDefault returns "" and the description is
    // ignored.
    val messageText = (texts?.getOrDefault("messageText", "") as? String) ?: (getErrorDescription() ?: "")
    return ApiError(
        errorCode = code,
        localizedError = LocalizedError(
            version = version,
            texts = MessageTexts(
                titleText = titleText,
                messageText = messageText,
            ),
            keys = ErrorKeys(titleKey = titleKey, messageKey = messageKey),
        )
    )
}

fun <T> List<Error>?.toErrorResult(): ApiResponse.ErrorResult<T> {
    // A null or empty list leads to the OTHER_ERROR branch.
    val error = this?.firstOrNull()?.parseError()
    return if (error != null) {
        ApiResponse.ErrorResult.FatalError(
            errorCodeValue = error.errorCode,
            errorTitleValue = error.localizedError.texts?.titleText,
            errorMessageValue = error.localizedError.texts?.messageText,
            errorTitleKeyValue = error.localizedError.keys?.titleKey,
            errorMessageKeyValue = error.localizedError.keys?.messageKey,
        )
    } else {
        ApiResponse.ErrorResult.FatalError(
            errorCodeValue = ApiErrorCode.OTHER_ERROR,
            errorTitleValue = null,
        )
    }
}

fun Error.getErrorCode(): ApiErrorCode {
    // A missing "code" falls back to the enum value, which is not a String, so the cast below
    // passes null to fromCode, just as when extensions is null.
    val code = extensions?.let {
        it["code"] ?: ApiErrorCode.OTHER_ERROR
    }
    return ApiErrorCode.fromCode(code as? String)
}

fun List<Error>.getErrorCodes(): List<ApiErrorCode> {
    return this.map { it.getErrorCode() }
}

fun Error.getErrorDescription(): String? {
    return extensions?.get("description") as? String
}

fun Error.getErrorTitle(): String? {
    return extensions?.get("title") as? String
}

fun ApolloResponse<*>.hasErrorCode(code: ApiErrorCode): Boolean {
    return errors?.any { it.getErrorCode() == code } ?: false
}

fun ApolloResponse<*>.isUnauthenticated(): Boolean {
    return errors?.let { errors ->
        errors.isNotEmpty() && errors.getErrorCodes().contains(ApiErrorCode.UNAUTHENTICATED)
    } ?: false
}

fun ApolloResponse<*>.isNotAuthorized(): Boolean {
    return errors?.let { errors ->
        errors.isNotEmpty() && errors.getErrorCodes().contains(ApiErrorCode.NOT_AUTHORIZED)
    } ?: false
}
