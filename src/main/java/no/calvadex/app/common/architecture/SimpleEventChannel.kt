/*
 * Hands each value to all registered listeners synchronously and keeps no value, so later
 * observers miss earlier values; setValue must be called on the main thread.
 */
package no.calvadex.app.common.architecture

import android.os.Looper

class SimpleEventChannel<T>() : ValueHolder<T> {

    private val listeners = mutableListOf<(T) -> Unit>()

    override fun setValue(value: T) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw IllegalStateException("Not running on main thread")
        }
        this.listeners.forEach { it(value) }
    }

    override fun observe(listener: (T) -> Unit) {
        // A listener that is already registered (compared by equality) is not added twice.
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener)
        }
    }

    override fun removeObserver(listener: (T) -> Unit) {
        this.listeners.remove(listener)
    }

}
