package app.errors

/**
 * A custom application exception.
 *
 * @param s The exception message
 */
class AppException(s: String) : Throwable(s)
