/*
 * Versioned error carrying either direct texts, lookup keys, or neither.
 */
package errorcode

data class LocalizedError(
    val version: Int,
    val texts: MessageTexts?,
    val keys: ErrorKeys?,
)
