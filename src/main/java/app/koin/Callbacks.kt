/*
 * Holds an optional listener invoked with a value of type T on close.
 */
package app.koin

data class Callbacks<T>(
    val onClose: ((T) -> Unit)? = null,
)
