/*
 * Runs block while holding the lock and releases it even if block throws.
 */
package app.concurrency

import java.util.concurrent.locks.ReentrantLock

public inline fun <T : Any?> ReentrantLock.withLock(block: () -> T): T {
    lock()
    try {
        return block()
    } finally {
        unlock()
    }
}
