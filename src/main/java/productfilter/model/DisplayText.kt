package productfilter.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/** A text from the backend: a literal text, or a key (an icon's SVG, Base64). */
@Serializable
sealed interface DisplayText : Parcelable {
    @Serializable
    @Parcelize
    data class LiteralText(val text: String) : DisplayText

    @Serializable
    @Parcelize
    data class KeyedText(val key: String) : DisplayText
}
