/*
 * Wraps a keyed text with an optional plural form so it can travel in Android parcels and be
 * serialized, and builds it from a TextFragment.
 */
package no.calvadex.lib.data.common

import android.os.Parcelable
import app.fragments.TextFragment
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Text with its key and an optional plural form.
 */
@Parcelize
@Serializable
data class Text(
    val key: String,
    val text: String,
    val pluralText: String?
) : Parcelable {
    companion object {
        internal fun fromDto(item: TextFragment?): Text =
            if (item == null) {
                // A null fragment yields an empty key and text, and an empty rather than null
                // plural text.
                Text(
                    key = "",
                    text = "",
                    pluralText = ""
                )
            } else {
                Text(
                    key = item.key,
                    text = item.text,
                    pluralText = item.pluralText
                )
            }
    }
}
