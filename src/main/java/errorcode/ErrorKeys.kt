/*
 * Holds a required message key and an optional title key.
 */
package errorcode

data class ErrorKeys(
    val titleKey: String? = null,
    val messageKey: String,
)
