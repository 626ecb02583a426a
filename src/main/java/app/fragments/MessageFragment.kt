/*
 * Carries a styled message as fragment data: a MessageStyle, a text wrapper pairing its __typename
 * with a TextFragment, and a URL that may be null.
 */
package app.fragments

import com.apollographql.apollo.api.Fragment
import no.calvadex.lib.api.operations.type.MessageStyle

data class MessageFragment(
    val style: MessageStyle,
    val text: MessageText,
    val url: String?,
) : Fragment.Data {
    data class MessageText(
        val __typename: String,
        val textFragment: TextFragment,
    ) {
        /**
         * The printed label is "Text", not the class name.
         */
        override fun toString(): String =
            "Text(__typename=$__typename, textFragment=$textFragment)"
    }
}
