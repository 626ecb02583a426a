package app.apollo

import annotations.optin.ExperimentalApi

private val defaultHandler = ::logUnhandledException

// Receives exceptions that are not handled elsewhere; prints them by default.
@ExperimentalApi
var handler: ((Throwable) -> Unit) = defaultHandler

/**
 * Prints a marker line to stdout, then the stack trace to stderr.
 */
private fun logUnhandledException(throwable: Throwable) {
    println("Apollo: unhandled exception")
    throwable.printStackTrace()
}
