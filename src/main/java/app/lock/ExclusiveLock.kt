/*
 * Serializes work per filename. One ReentrantLock per name guards threads in this process, and an
 * optional FileLock on a sibling lock file can be taken inside it. runExclusive holds both around
 * onLocked, releasing the file lock before the thread lock.
 */
package app.lock

import java.util.concurrent.locks.ReentrantLock

class ExclusiveLock(filename: String, withFileLock: Boolean) {
    private val threadLock = getThreadLock(filename)
    private val fileLock = if (withFileLock) createFileLock(filename) else null

    /**
     * onLockError returns Nothing, so the catch branch still types as T.
     */
    fun <T> runExclusive(onLocked: () -> T, onLockError: (Throwable) -> Nothing): T = threadLock.withLock {
        var fileLocked = false
        try {
            fileLock?.lock()
            // Set only once the file lock is taken (or none is used), which lets the catch tell
            // lock failures from work failures.
            fileLocked = true
            try {
                onLocked()
            } finally {
                fileLock?.unlock()
            }
        } catch (throwable: Throwable) {
            // Only a failure to take the file lock is handed to onLockError.
            if (fileLocked) throw throwable
            onLockError(throwable)
        }
    }

    companion object {
        /**
         * Entries are never removed, so each distinct filename keeps its lock for the life of the
         * process.
         */
        private val locks = mutableMapOf<String, ReentrantLock>()

        private fun createFileLock(filename: String) = FileLock(filename)

        private fun getThreadLock(filename: String): ReentrantLock = synchronized(ExclusiveLock) {
            locks.getOrPut(filename) {
                ReentrantLock()
            }
        }
    }
}
