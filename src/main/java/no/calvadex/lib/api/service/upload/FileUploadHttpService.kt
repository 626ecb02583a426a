/*
 * Posts a request body to a given URL on the IO dispatcher and maps the HTTP outcome to an
 * ApiResponse. A non-2xx status or a missing body becomes a FatalError. Otherwise the body is
 * decoded as JSON into a ParkingPictureValidationResult, and its status goes through
 * ParkingPictureStatus.fromRawValue and is wrapped in RetryContext. Decoding failures are logged
 * and also returned as FatalError.
 */
package no.calvadex.lib.api.service.upload

import app.api.models.ApiResponse
import errorcode.ApiErrorCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import parking.ParkingPictureStatus
import parking.ParkingPictureValidationResult
import timber.log.Timber

internal class FileUploadHttpService(
    private val okHttpClient: OkHttpClient,
) : UploadService {
    override suspend fun uploadFile(
        url: String,
        body: RequestBody,
    ): ApiResponse<ParkingPictureStatus> =
        withContext(Dispatchers.IO) {
            val request =
                Request
                    .Builder()
                    .url(url)
                    .post(body)
                    .build()

            // use closes the response and its body on every exit path below.
            okHttpClient.newCall(request).execute().use { response ->
                Timber.d(response.toString())
                if (!response.isSuccessful) {
                    return@withContext ApiResponse.ErrorResult.FatalError(ApiErrorCode.OTHER_ERROR, errorMessageValue = "Parking image upload failed with error: $response")
                }
                // An OkHttp body can be read only once, so the string is captured as it and used
                // for both the decode and the failure log.
                response.body?.string()?.let {
                    try {
                        val validationResponse = Json.decodeFromString<ParkingPictureValidationResult>(it)
                        return@withContext ApiResponse.RetryContext(
                            ParkingPictureStatus.fromRawValue(validationResponse.status),
                        )
                    } catch (e: Exception) {
                        Timber.d("Parking image upload response: $it")
                        Timber.e(e)
                        return@withContext ApiResponse.ErrorResult.FatalError(ApiErrorCode.OTHER_ERROR, errorMessageValue = "Parking picture response is not a json object")
                    }
                } ?: ApiResponse.ErrorResult.FatalError(ApiErrorCode.OTHER_ERROR, errorMessageValue = "Parking picture response is null")
            }
        }
}
