/*
 * Immutable pair of key and value strings with value-based equality.
 */
package no.calvadex.lib.api.operations.type

data class TextArg(
    val key: String,
    val value: String,
)
