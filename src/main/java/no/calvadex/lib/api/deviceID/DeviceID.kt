/*
 * Supplies a device identifier and caches it in memory. getDeviceId runs the first lookup behind a
 * Mutex. It returns the stored id when storage reports one, and otherwise calls registerDevice,
 * which sends a CreateDeviceMutation inside a retry block. The registered id is passed to storage
 * and cached, so later calls skip the lock.
 */
package no.calvadex.lib.api.deviceID

import android.os.Build
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Optional
import errorcode.ApiErrorCode
import app.graphql.CreateDeviceMutation
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import no.calvadex.lib.api.hasErrorCode
import no.calvadex.lib.api.operations.type.CreateDeviceInput
import no.calvadex.lib.api.service.storage.StorageService
import no.calvadex.lib.util.extension.isUuid
import no.calvadex.lib.util.retry.RetryResult
import no.calvadex.lib.util.retry.fixedDelay
import no.calvadex.lib.util.retry.retry
import no.calvadex.lib.util.retry.retryIfNull

class DeviceID(
    private val encryptedPersistentStorage: StorageService,
    private val apolloClient: ApolloClient
) {
    /**
     * Makes concurrent first callers wait for one result instead of each registering.
     */
    private val mutex = Mutex()
    /**
     * Only a successful registration assigns this, so the stored-id path still locks and reads
     * storage on every call.
     */
    private var cachedDeviceId: String? = null

    suspend fun getDeviceId(): String? =
        cachedDeviceId ?: mutex.withLock {
            // check again inside the lock to avoid duplicate work
            cachedDeviceId?.let { return@withLock it }

            val existingStoredDeviceId = encryptedPersistentStorage.getStoredValue()
            val hasRegisteredDevice = encryptedPersistentStorage.hasStoredValue()

            // Both checks must pass. A stored value without the registered flag still goes to
            // registerDevice, which may offer it as the requested id.
            if (hasRegisteredDevice && existingStoredDeviceId != null) {
                existingStoredDeviceId
            } else {
                registerDevice(existingStoredDeviceId)
            }
        }

    private suspend fun registerDevice(existingDeviceId: String?): String {
        val registerResult = retry(
            delayStrategy = fixedDelay(1000),
            condition = retryIfNull()
        ) {
            val data: CreateDeviceMutation.Data?

            val validExistingDeviceId = existingDeviceId?.takeIf { it.isUuid() }

            val deviceManufacturer = Build.MANUFACTURER ?: "unknown"
            val deviceModel = Build.MODEL ?: "unknown"
            val osVersion = Build.VERSION.RELEASE ?: "unknown"
            val deviceId = Optional.presentIfNotNull(validExistingDeviceId)

            val createDeviceInput = CreateDeviceInput(
                deviceId = deviceId,
                deviceManufacturer = deviceManufacturer,
                deviceModel = deviceModel,
                osVersion = osVersion
            )

            val createDeviceMutation = CreateDeviceMutation(createDeviceInput)

            val mutation = apolloClient.mutation(createDeviceMutation)
                .retryOnError(false)
            val response = mutation.execute()

            data = response.data

            when {
                // A missing id in an error-free response yields null, which is the case the
                // retryIfNull condition checks.
                !response.hasErrors() -> data?.createDevice?.id
                // Returns the unfiltered existingDeviceId, not the UUID-checked one, and it may be
                // null.
                response.hasErrorCode(ApiErrorCode.BAD_USER_INPUT) -> {
                    // Fall back to the id that was passed in
                    existingDeviceId
                }
                else -> null
            }
        }

        // Any result other than RetryResult.Success throws, so registerDevice never returns null.
        val createdId = (registerResult as? RetryResult.Success)
            ?.result
            ?: throw CreateDeviceIDException()

        encryptedPersistentStorage.storeValue(createdId)
        encryptedPersistentStorage.clearStorage()
        // The cache is set last, so an exception from either storage call leaves it unset.
        cachedDeviceId = createdId

        return createdId
    }
}
