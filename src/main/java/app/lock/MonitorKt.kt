/*
 * Runs block inside a synchronized section on lock and returns its result.
 */
package app.lock

inline fun <T> withMonitor(lock: Any, block: () -> T): T = synchronized(lock) {
    block()
}
