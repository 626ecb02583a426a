/*
 * Models the states of loading a value: idle, loading with or without local data, partial data
 * with a message, success, and error with optional data.
 */
package no.calvadex.lib.data.common

sealed class Resource<out T> {
  class Idle<out T> : Resource<T>()

  data class LoadingWithLocalData<out T>(val data: T?) : Resource<T?>()

  class Loading<out T> : Resource<T>()

  data class Partial<out T>(val data: T, val errorMessage: String?) : Resource<T>()

  data class Success<out T>(val data: T) : Resource<T>()

  data class Error<out T>(val errorMessage: String?, val data: T? = null) : Resource<T?>()
}
