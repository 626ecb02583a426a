/*
 * Exposes a ThreadLocal as a nullable value property for the calling thread.
 */
package app.concurrency

public var <T : Any?> ThreadLocal<T>.value: T?
    get() = get()
    set(value) = set(value)
