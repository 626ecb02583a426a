/*
 * Holds a message's style, optional text and optional URL in a form that can be both serialized
 * and parcelled, and builds it from an API fragment.
 */
package message

import android.os.Parcelable
import app.fragments.MessageFragment
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import no.calvadex.lib.data.common.Text

@Serializable
@Parcelize
data class Message(
    val messageStyle: MessageStyle,
    val text: Text?,
    val url: String?,
) : Parcelable {
    companion object {
        fun fromApiModel(apiModel: MessageFragment): Message {
            // Style values that match no constant, ignoring case, become INFO instead of failing.
            val messageStyle = MessageStyle.parse(apiModel.style.rawValue)
            val text = Text.fromDto(apiModel.text.textFragment)
            val url = apiModel.url
            return Message(messageStyle, text, url)
        }
    }
}
