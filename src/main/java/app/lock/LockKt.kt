/*
 * Runs block while holding the lock, releasing it even when block throws.
 */
package app.lock

import java.util.concurrent.locks.ReentrantLock

inline fun <T> ReentrantLock.withLock(block: () -> T) = run {
    lock()
    try {
        block()
    } finally {
        unlock()
    }
}
