/*
 * Inspects each response after it returns from the chain and reports to the listener without
 * changing the response. Successful bodies that mention the operation-disabled code are decoded in
 * the background into disabled flags for setEnabledFeatures. A 503 body is decoded for a
 * maintenance end time, which is passed, or null, to setAuthToken.
 */
package no.calvadex.lib.api.interceptors

import errorcode.ApiErrorCode
import app.api.models.ErrorResponse
import app.api.models.OperationalFlagEnum
import no.calvadex.lib.data.operationalflags.OperationalFlag
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

/**
 * Intercepts responses to check for operational flag changes or server unavailability.
 *
 * @property operationalFlagsChangeListener Listener for operational flag changes or server unavailability.
 */
public class OperationalFlagsInterceptor(
    val operationalFlagsChangeListener: SessionConfigurer,
) : Interceptor {
    /**
     * Tolerates fields in error and maintenance bodies that the decoded classes do not declare.
     */
    private val json = Json { ignoreUnknownKeys = true }

    public override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        return if (response.isSuccessful) {
            // peekBody copies the body without consuming it, so the caller still receives a
            // readable response.
            checkForOperationalFlagChanges(response.peekBody(Long.MAX_VALUE).string())
            response
        } else {
            if (response.code == SERVICE_UNAVAILABLE) {
                handleUnavailableResponse(response.peekBody(Long.MAX_VALUE).string())
            }
            response
        }
    }

    /**
     * Checks the given response body for changes in operational flags.
     *
     * @param responseBody Response body to check for operational flag changes.
     */
    private fun checkForOperationalFlagChanges(responseBody: String?) {
        responseBody?.let { body ->
            val disabledCode = ApiErrorCode.OPERATION_DISABLED.code
            // Cheap text check before decoding: a body without the code, such as a normal data
            // payload, is skipped; if the code is null, every body is decoded.
            if (disabledCode != null && !body.contains(disabledCode)) return
            // Decoding runs in a coroutine, so the interceptor returns before flags are reported;
            // a body that fails to decode is dropped.
            GlobalScope.launch {
                val errorResponse = try {
                    json.decodeFromString(ErrorResponse.serializer(), responseBody)
                } catch (_: Exception) {
                    null
                }
                errorResponse?.errors?.let { errors ->
                    val flags = errors
                        .filter { (ApiErrorCode.fromCode(it.extensions.code) == ApiErrorCode.OPERATION_DISABLED) }
                        .map { (it.extensions.disabledOperation) }
                        .map { OperationalFlag(OperationalFlagEnum.fromApiName(it), enabled = false) }
                    Timber.d("Operational flags : $flags")
                    // All flags built here have enabled = false; nothing is sent when decoding
                    // fails or errors is null.
                    operationalFlagsChangeListener.setEnabledFeatures(flags.toSet())
                }
            }
        }
    }

    /**
     * Handles the case when the response indicates that the server is unavailable.
     *
     * @param responseBody The response body.
     */
    private fun handleUnavailableResponse(responseBody: String?) {
        val situationDateTime = try {
            responseBody?.let {
                json.decodeFromString<SituationDateTime?>(
                    SituationDateTime.serializer(),
                    it,
                )
            }
        } catch (_: Exception) {
            null
        }
        // Receives null when the body is missing, malformed or lacks maintenanceEndTime.
        operationalFlagsChangeListener.setAuthToken(situationDateTime?.run { maintenanceEndTime })
    }

    @Serializable
    private data class SituationDateTime(
        val maintenanceEndTime: String?,
        val maintenanceStartTime: String?,
    )

    companion object {
        private const val SERVICE_UNAVAILABLE = 503
    }
}
