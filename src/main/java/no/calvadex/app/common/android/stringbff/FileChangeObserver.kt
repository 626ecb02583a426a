package no.calvadex.app.common.android.stringbff

import android.os.Build
import android.os.FileObserver
import androidx.annotation.RequiresApi
import androidx.compose.runtime.internal.StabilityInferred
import java.io.File

/**
 * FileChangeObserver is a [FileObserver] that invokes a callback whenever the observed file,
 * opened for writing, is closed.
 */
@StabilityInferred(parameters = 0)
class FileChangeObserver : FileObserver {
    private val callback: () -> Unit

    /**
     * Creates a new observer for a specific [File].
     * This constructor is only available on API 29 (Q) and above as FileObserver(File) was introduced there.
     */
    @RequiresApi(29)
    constructor(file: File, callback: () -> Unit) : super(file) {
        this.callback = callback
    }

    /**
     * Creates a new observer for a specific file path.
     */
    constructor(fileName: String, callback: () -> Unit) : super(fileName) {
        this.callback = callback
    }

    /**
     * Only an event equal to CLOSE_WRITE runs the callback, so changes are reported once, after
     * the writer closes the file. Opens, reads and other events are ignored.
     */
    override fun onEvent(
        event: Int,
        path: String?,
    ) {
        // FileObserver.CLOSE_WRITE = 0x00000008
        if (event == FileObserver.CLOSE_WRITE) {
            callback()
        }
    }

    companion object Factory {
        /**
         * Factory method to create either a
         *      modern (File-based)
         *      or legacy (String-based)
         * observer, depending on the current Android device's API level.
         */
        fun create(
            directory: String,
            fileName: String,
            callback: () -> Unit,
        ): FileChangeObserver =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // The File-based constructor exists only from API 29, hence the version check.
                FileChangeObserver(File(directory, fileName)) {
                    invokeCallbackApi29(callback)
                }
            } else {
                // The path is joined with one slash, so directory "/data/x" and fileName "s.json"
                // give "/data/x/s.json".
                FileChangeObserver("$directory/$fileName") {
                    invokeCallbackLegacy(callback)
                }
            }

        private fun invokeCallbackApi29(callback: () -> Unit) {
            callback()
        }

        private fun invokeCallbackLegacy(callback: () -> Unit) {
            callback()
        }
    }
}
