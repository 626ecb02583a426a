/*
 * Checks every HTTP response and, for status 400, reads a copy of the body to look for an error
 * asking for a newer client, then notifies upgradeEventListener when one is found. The check runs
 * in a background coroutine, so the response goes back to the caller without waiting for it.
 */
package no.calvadex.lib.api.interceptors

import errorcode.ApiErrorCode
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import app.api.models.ErrorResponse
import okhttp3.Interceptor
import okhttp3.Response

class UpgradeRequirementInterceptor(
    val upgradeEventListener: TokenRefresher,
) : Interceptor {
    /**
     * Lenient mode lets loosely formatted JSON still decode; bodies that still fail are ignored
     * below.
     */
    private val json =
        Json {
            isLenient = true
        }

    private fun sendUpdateEventIfRequired(errorBody: String?) {
        if (errorBody == null) {
            // There is no error, just leave it be
            return
        }

        // Decoding runs off the request thread, so intercept returns before the check completes.
        GlobalScope.launch {
            val response =
                try {
                    json.decodeFromString<ErrorResponse>(errorBody)
                } catch (ex: Exception) {
                    // Could not deserialize, just leave it be
                    return@launch
                }

            // This is null when the body has no errors list, which counts as no upgrade
            // requirement.
            val hasUpgradeRequiredError =
                response.errors?.any {
                    ApiErrorCode.fromCode(it.extensions.code) ==
                        ApiErrorCode.UPGRADE_CLIENT
                }

            if (hasUpgradeRequiredError == true) {
                // The api now requires an updated client for
                // this device to continue. Send refresh event
                upgradeEventListener.onUpgradeRequired()
            }
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.code == 400) {
            // peekBody copies the body without consuming it, so the caller can still read the
            // response; Long.MAX_VALUE removes the size cap on the copy.
            sendUpdateEventIfRequired(response.peekBody(Long.MAX_VALUE).string())
        }
        return response
    }
}
