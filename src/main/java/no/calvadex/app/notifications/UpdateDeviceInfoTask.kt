/*
 * Sends the device's push token and push-encryption public key to the device repository in the
 * background. Each updateDeviceInfo call launches the work on the application scope and cancels
 * the launch before it. The token and the key are resolved separately, and each becomes null if it
 * fails. The upload is skipped only when both are null.
 */
package no.calvadex.app.notifications

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import monitoring.datadog.AppLogger
import monitoring.datadog.LogLevel
import monitoring.logError
import no.calvadex.app.feature.notification.NotificationTextProvider
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.device.DeviceRepository
import no.calvadex.lib.util.retry.retry
import no.calvadex.lib.util.retry.retryIf
import no.renbeto.android.crypto.PushDecrypter
import timber.log.Timber

class UpdateDeviceInfoTask(
    private val deviceDataSource: DeviceRepository,
    private val pushNotificationHandler: NotificationTextProvider,
    private val pushDecrypter: PushDecrypter,
    private val appLogger: AppLogger,
    private val applicationScope: CoroutineScope,
) {
    /**
     * Handle of the latest launch, kept so the next call can cancel it.
     */
    private var job: Job? = null

    fun updateDeviceInfo(
        pushNotificationKey: String? = null,
        deletePublicKey: Boolean = false,
    ) {
        job?.cancel(CancellationException("Job is replaced"))
        job = applicationScope.launch(Dispatchers.IO) {
            updateDeviceInfoCoroutine(pushNotificationKey, deletePublicKey)
        }
    }

    private suspend fun updateDeviceInfoCoroutine(
        pushNotificationKey: String? = null,
        deletePublicKey: Boolean = false,
    ) {
        // A token passed in by the caller is used first; otherwise the text provider is asked, and
        // any exception leaves the token null instead of ending the update.
        val newToken = try {
            pushNotificationKey ?: pushNotificationHandler.fetchText()
        } catch (e: Exception) {
            Timber.d(e, "Something went wrong while getting push notification key")
            null
        }
        val publicKey = try {
            // When deletePublicKey is true, the existing pair is removed before getPublicKey is
            // called.
            if (deletePublicKey) {
                pushDecrypter.deleteKeyPair()
            }
            pushDecrypter.getPublicKey()
        } catch (
            @Suppress("TooGenericExceptionCaught") e: Exception,
        ) {
            // Cancellation, for example when a newer call replaces this job, is rethrown so the
            // coroutine stops and the error is not logged as a key failure.
            if (e is CancellationException) throw e
            val errorMessage = "Push Notification Public Key Error: Unable to delete, get or generate public key: ${e.message}"
            Timber.e(e, errorMessage)
            appLogger.logError(errorMessage, LogLevel.Error, e)
            null
        }

        // Either value alone is still sent; a null key sends null for both the key and its
        // algorithm.
        if (newToken == null && publicKey == null) return
        // The repository call repeats while it returns anything other than Outcome.Success, and a
        // null result counts as failure.
        retry(
            condition = retryIf { result: Outcome<Unit>? ->
                result !is Outcome.Success
            },
        ) {
            deviceDataSource.updateDeviceInfo(
                newToken,
                publicKey?.publicKey,
                publicKey?.algorithm,
            )
        }
    }
}
