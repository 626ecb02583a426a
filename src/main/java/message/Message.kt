package message

import android.os.Parcelable
import fragments.MessageFragment
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import no.calvadex.lib.data.common.LocalizedText

@Serializable
@Parcelize
data class Message(
    val messageStyle: MessageStyle,
    val text: LocalizedText?,
    val url: String?,
) : Parcelable {
    companion object {
        fun fromApiModel(apiModel: MessageFragment): Message {
            // Unknown style names from the API become INFO instead of throwing, so the style never
            // makes this conversion fail.
            val messageStyle = MessageStyle.parse(apiModel.styleValue.rawValue)
            val text = LocalizedText.fromFragment(apiModel.textValue.textFragment)
            val url = apiModel.urlValue
            return Message(messageStyle, text, url)
        }
    }
}
