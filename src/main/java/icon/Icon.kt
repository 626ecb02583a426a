/*
 * Models an icon as either a bundled mipmap resource id or inline SVG markup, each built from a
 * DisplayText through its companion factory. A LiteralText is looked up by name in a fixed table,
 * while a KeyedText's key is Base64-decoded into UTF-8 text.
 */
package icon

import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import no.calvadex.app.R
import okio.ByteString.Companion.toByteString
import productfilter.model.DisplayText

sealed interface Icon {
    /**
     * An internal reference to one of the [no.calvadex.app.R.mipmap] instances.
     */
    data class Reference(val ref: Int?) : Icon {
        companion object {
            /**
             * Unknown names, including case variants, give Reference(null) rather than an error;
             * "ticket_30" and "ticket_30d" both map to the same ic_ticket_30d resource.
             */
            fun fromIconReference(iconReference: DisplayText.LiteralText) =
                Reference(
                    when (iconReference.text) {
                        "ticket" -> R.mipmap.ic_30day_pass
                        "calendar" -> R.mipmap.ic_calendar
                        "ticket_24h" -> R.mipmap.ic_ticket_24h
                        "ticket_7d" -> R.mipmap.ic_ticket_7d
                        "ticket_30" -> R.mipmap.ic_ticket_30d
                        "ticket_30d" -> R.mipmap.ic_ticket_30d
                        "ticket_180d" -> R.mipmap.ic_ticket_180d
                        "ticket_365d" -> R.mipmap.ic_ticket_365d
                        "children_travelling" -> R.mipmap.ic_barn_geblissets
                        "cell_phone_arrow" -> R.mipmap.ic_app_mobilbillett_usertest
                        else -> null
                    },
                )
        }
    }

    /**
     * An SVG icon holding the SVG markup decoded from a Base64 string.
     */
    data class SVG(val data: String) : Icon {
        companion object {
            /**
             * Base64.decode throws IllegalArgumentException on malformed input, so a bad key fails
             * here instead of yielding an empty SVG.
             */
            @OptIn(ExperimentalEncodingApi::class)
            fun fromIconSvg(iconSVG: DisplayText.KeyedText) =
                SVG(
                    Base64
                        .decode(iconSVG.key)
                        .toByteString()
                        .utf8(),
                )
        }
    }
}
