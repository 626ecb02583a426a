/*
 * Guards "<name>.lck" with an exclusive NIO channel lock. lock opens the file, creating parent
 * folders, and blocks until it is locked. unlock closes the channel, which releases the lock.
 */
package app.lock

import java.io.File
import java.io.FileOutputStream
import java.nio.channels.FileChannel

class FileLock(filename: String) {
    private val lockPath = "$filename.lck"
    private var channel: FileChannel? = null

    fun lock() {
        // Does nothing while a channel is already held.
        channel ?: try {
            val file = File(lockPath)
            file.parentFile?.mkdirs()
            channel = FileOutputStream(file).channel
            channel?.lock()
        } catch (throwable: Throwable) {
            // On failure any opened channel is closed and cleared, so a later lock starts afresh.
            channel?.close()
            channel = null
            throw IllegalStateException("Unable to lock file: '$lockPath'.", throwable)
        }
    }

    fun unlock() {
        channel ?: return
        try {
            channel?.close()
        } finally {
            channel = null
        }
    }
}
