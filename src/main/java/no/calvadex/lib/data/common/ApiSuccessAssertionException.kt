/*
 * Exception that getOrThrow raises when an ApiResponse is an ErrorResult.
 */
package no.calvadex.lib.data.common

public class ApiSuccessAssertionException(message: String) : IllegalStateException(message)
