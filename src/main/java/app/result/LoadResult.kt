/*
 * A two-state load result where Done holds data and Empty holds none, and dataOrNull gives the
 * data or null.
 */
package app.result

sealed class LoadResult<out T> {
    data class Done<T>(val data: T) : LoadResult<T>()

    object Empty : LoadResult<Nothing>()

    val isDone get() = this is Done
    val dataOrNull get() = (this as? Done)?.data
}
