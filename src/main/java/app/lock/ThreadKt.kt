/*
 * Small thread helpers: a do-nothing function, a coroutine element that sets this ThreadLocal to
 * value while the coroutine runs, and the current thread id.
 */
package app.lock

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.asContextElement as threadContextElement

@Suppress("EmptyFunctionBlock")
inline fun noOp() = Unit

fun <T> ThreadLocal<T>.asContextElement(value: T): CoroutineContext.Element = threadContextElement(value)

val currentThreadId: Long
    get() = Thread.currentThread().id
