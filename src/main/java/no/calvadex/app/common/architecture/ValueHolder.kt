package no.calvadex.app.common.architecture

/**
 * A value source that pushes each value set to its observers (see [SimpleEventChannel]).
 */
interface ValueHolder<T> {
    fun setValue(value: T)

    fun observe(listener: (T) -> Unit)

    fun removeObserver(listener: (T) -> Unit)
}
