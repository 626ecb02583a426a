package no.calvadex.lib.data.common

/**
 * Thrown when a Result is an Error
 */
class ResultErrorException(message: String) : IllegalStateException(message)
