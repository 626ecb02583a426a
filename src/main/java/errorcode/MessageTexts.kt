/*
 * Holds a required message text and an optional title text.
 */
package errorcode

data class MessageTexts(
    val titleText: String? = null,
    val messageText: String,
)
