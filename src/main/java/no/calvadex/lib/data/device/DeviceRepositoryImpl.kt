/*
 * Sends the device's OS release and optional push and public-key values through the operation
 * caller, then maps the response to an Outcome of Unit or an error.
 */
package no.calvadex.lib.data.device

import android.os.Build
import app.api.models.ApiResponse
import com.apollographql.apollo.api.Optional
import no.calvadex.lib.api.operations.type.UpdateDeviceCustomerDataInput
import no.calvadex.lib.data.common.Outcome
import remote.operations.OperationCaller

internal class DeviceRepositoryImpl(private val deviceService: OperationCaller) :
    DeviceRepository {
    override suspend fun updateDeviceInfo(
        pushNotificationsKey: String?,
        publicKey: String?,
        publicKeyAlgorithm: String?
    ): Outcome<Unit> {
        // Optional.presentIfNotNull makes null arguments Absent, so those fields are left out of
        // the input instead of being sent as null.
        val response = deviceService.execute(
            UpdateDeviceCustomerDataInput(
                osVersion = Optional.presentIfNotNull(Build.VERSION.RELEASE),
                notificationKey = Optional.presentIfNotNull(pushNotificationsKey),
                publicKey = Optional.presentIfNotNull(publicKey),
                publicKeyAlgorithm = Optional.presentIfNotNull(publicKeyAlgorithm)
            )
        )

        // A RetryContext counts as success, an ErrorResult forwards its code, and a null response
        // gives a default Error.
        return when (response) {
            is ApiResponse.RetryContext -> Outcome.successUnit()
            is ApiResponse.ErrorResult -> Outcome.Error(errorCode = response.errorCodeValue)
            null -> Outcome.Error()
        }
    }
}
