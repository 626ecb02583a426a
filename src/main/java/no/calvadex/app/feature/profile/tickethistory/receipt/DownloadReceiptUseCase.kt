package no.calvadex.app.feature.profile.tickethistory.receipt

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import androidx.annotation.RequiresApi
import androidx.core.content.FileProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import monitoring.datadog.AppLogger
import monitoring.datadog.LogLevel
import no.calvadex.app.AppResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.feature.profile.tickethistory.receipt.ticket.ReceiptEvent
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.receipt.ReceiptRepository
import timber.log.Timber
import java.io.File
import java.io.FileOutputStream
import java.lang.ref.WeakReference

/**
 * Encapsulates operations on the on-device file system relating to downloading receipts.
 */
class DownloadReceiptUseCase(
    private val context: WeakReference<Context>,
    private val receiptDataSource: ReceiptRepository,
    private val resourceProvider: ResourceProvider,
    private val analyticsClient: AnalyticsClient,
    private val appLogger: AppLogger,
) {
    /**
     * Starts as Idle; collectors see only this read-only view through state.
     */
    private val stateFlow = MutableStateFlow<ReceiptEvent>(ReceiptEvent.Idle)
    val state: StateFlow<ReceiptEvent> = stateFlow

    /**
     * Called only when SDK_INT >= Q. IS_PENDING keeps the entry hidden until the bytes are
     * written. If insert gives no Uri, nothing is written and no state is emitted.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    private fun saveToMediaStore(bytes: ByteArray, fileName: String, context: Context) {
        var fileUri: Uri?

        context.contentResolver.also { resolver ->
            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                //  Don't store the file until writing is completed
                put(MediaStore.MediaColumns.IS_PENDING, 1)
            }

            // Add the file to the collection
            fileUri = MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY).let {
                context.contentResolver.insert(it, contentValues)
            }

            // Write to the file
            fileUri?.run {
                // This return leaves saveToMediaStore entirely, so IS_PENDING is never cleared and
                // FileReceived is never emitted.
                resolver.openOutputStream(this) ?: return
            }?.use {
                it.write(bytes)
            }

            // Make the file "stop hiding" as we know we've written it completely
            contentValues.clear()
            contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
            fileUri?.also {
                resolver.update(it, contentValues, null, null)
            }
        }
        // Emits FileReceived even when resolver.update above changed no rows.
        fileUri?.also { uri ->
            stateFlow.update {
                ReceiptEvent.FileReceived(uri)
            }
        }
    }

    private fun handleReceiptBytes(
        base64String: String,
        orderId: String,
        date: String,
    ) {
        // Logged before the context check, so a download is counted even if the context is gone
        // and nothing is saved.
        analyticsClient.logDownloadReceipt()

        // Generate a unique filename for our file
        val fileName = resourceProvider.getString(AppResources.StringIds.receiptFileNamePrefix) + "_" + date + "_" + System.currentTimeMillis() + ".pdf"

        // We decode the pdf string to bytes
        context.get()?.also { context ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Decoding runs on the calling thread; a malformed string throws
                // IllegalArgumentException, which nothing here catches.
                Base64.decode(base64String, Base64.NO_PADDING).apply {
                    saveToMediaStore(this, fileName, context)
                }
            } else {
                // We still need to request permission to write to the filesystem on Android API 28 and lower
                stateFlow.update {
                    // Keeps the raw string, orderId and date so saveReceiptToDownloads can write
                    // the file once permission is granted.
                    ReceiptEvent.RequestForStoragePermission(base64String, orderId, date)
                }
            }
        }
    }

    /**
     * Emits Dismissed, then either Error, FileReceived, RequestForStoragePermission or nothing if
     * the context was collected.
     */
    suspend fun downloadReceipt(orderId: String, date: String) {
        // Always start by resetting state
        stateFlow.update {
            // StateFlow drops a value equal to the current one, so resetting first lets a repeated
            // Error with the same message reach collectors again.
            ReceiptEvent.Dismissed
        }

        // Fetch base64String of receipt
        val result = receiptDataSource.fetchReceiptUrl(orderId)
        when (result) {
            is Outcome.Error -> {
                // Falls back to the generic failure text when the repository gives no message.
                val error = result.errorMessage ?: resourceProvider.getString(AppResources.StringIds.receiptDownloadFailed)
                stateFlow.update {
                    // We could improve the use of the Error state to apply retry capabilities here as well.
                    // Another possibility is to let our flow emit only Idle|Success|Fetching
                    ReceiptEvent.Error(error)
                }
            }
            is Outcome.Success -> handleReceiptBytes(result.data, orderId, date)
        }
    }

    /**
     * Only acts when the current state is RequestForStoragePermission, which is set only below API
     * Q.
     */
    fun saveReceiptToDownloads() {
        try {
            val state = stateFlow.value
            if (state is ReceiptEvent.RequestForStoragePermission) {
                val base64String = state.base64String
                // A timestamp keeps receipts with the same date from sharing a file name.
                val fileName = resourceProvider.getString(AppResources.StringIds.receiptFileNamePrefix) + "_" + state.date + "_" + System.currentTimeMillis() + ".pdf"
                val path = Environment.getExternalStorageDirectory().absolutePath + "/" + Environment.DIRECTORY_DOWNLOADS + "/" + fileName
                File(path).also { file ->
                    if (!file.exists()) {
                        file.createNewFile()
                    }
                    FileOutputStream(file).use {
                        it.write(Base64.decode(base64String, Base64.NO_PADDING))
                    }

                    // The file is already written; if the context has been collected, no
                    // FileReceived is emitted. The authority must match a FileProvider declared
                    // for this package.
                    context.get()?.also { context ->
                        val fileUri = FileProvider.getUriForFile(
                            context,
                            "${context.packageName}.provider",
                            file,
                        )

                        stateFlow.update {
                            ReceiptEvent.FileReceived(fileUri)
                        }
                    }
                }
            } else {
                // Any other state ends in an Error with its default message.
                Timber.d("downloadReceiptState value turns out to be empty")
                stateFlow.update {
                    ReceiptEvent.Error()
                }
            }
        } catch (ex: Exception) {
            // Failures are logged and reported as an Error with its default message.
            appLogger.log("Failed to write receipt to disk", LogLevel.Error, ex)
            stateFlow.update {
                ReceiptEvent.Error()
            }
        }
    }
}
