/*
 * Holds an operation's result as Success with a value or Error with an optional message, title,
 * their keys, an API error code and data, which callers unwrap with getOrNull or getOrThrow or
 * transform with map.
 */
package no.calvadex.lib.data.common

import errorcode.ApiErrorCode

sealed class Outcome<out T> {

  data class Success<T>(val data: T): Outcome<T>()

  data class Error<T>(
    public val errorMessage: String? = null,
    public val errorTitle: String? = null,
    public val errorMessageKey: String? = null,
    public val errorTitleKey: String? = null,
    public val errorCode: ApiErrorCode? = null,
    public val data: T? = null,
  ): Outcome<T>()

  companion object {
    fun successUnit() = Success(Unit)
    fun <T> ofNullable(o: T?): Outcome<T> {
      // A null value becomes an Error with every field null.
      return if (o == null) Error() else Success(o)
    }
  }

  fun getOrNull(): T? {
    return when (this) {
      is Error -> null
      is Success<T> -> data
    }
  }

  fun getOrThrow(): T {
    return when (this) {
      is Error -> throw ResultErrorException(errorMessage ?: "Result was an error")
      is Success<T> -> data
    }
  }

  fun <T2> map(onSuccessMapper: (T) -> T2?): Outcome<T2?> {
    return when (this) {
      is Error -> Error(errorMessage = errorMessage, errorTitle = errorTitle, errorMessageKey, errorTitleKey, errorCode)
      is Success<T> -> ofNullable(
        onSuccessMapper(this.data))
    }
  }
}
