/*
 * Exception type carrying only an optional message, visible inside this module.
 */
package no.calvadex.lib.api.interceptors

internal class InterceptorException2(
    message: String? = null
) :
    Exception(message)
