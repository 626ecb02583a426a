/*
 * Turns an Outcome.Error into user-facing text, preferring a literal message, then a translated
 * key, then a fixed fallback string, and flags the operation-disabled error code.
 */
package no.calvadex.app.common.extensions

import errorcode.ApiErrorCode
import no.calvadex.app.AppResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.lib.data.common.Outcome

fun Outcome.Error<*>.getDisplayName(resourceProvider: ResourceProvider): String {
    // Empty strings count as absent, so an empty errorMessage with a non-empty key shows that
    // key's translation.
    return when {
        !errorMessage.isNullOrEmpty() -> errorMessage!!
        !errorMessageKey.isNullOrEmpty() -> resourceProvider.translateKey(errorMessageKey!!)
        else -> null
    }
        ?: resourceProvider.getString(AppResources.StringIds.errorMessageFallback)
}

fun Outcome.Error<*>.getNameOrPlaceholder(resourceProvider: ResourceProvider): String {
    // Unlike getDisplayName, an empty errorMessage is returned as is, and no key is consulted.
    return errorMessage ?: resourceProvider.getString(AppResources.StringIds.errorNamePlaceholder)
}

fun Outcome.Error<*>.getDescriptionOrFallback(resourceProvider: ResourceProvider): String {
    return when {
        !errorTitle.isNullOrEmpty() -> errorTitle!!
        !errorTitleKey.isNullOrEmpty() -> resourceProvider.translateKey(errorTitleKey!!)
        else -> null
    }
        ?: resourceProvider.getString(AppResources.StringIds.errorDescriptionFallback)
}

val Outcome.Error<*>.isOperationDisabled get() =
    errorCode == ApiErrorCode.OPERATION_DISABLED
