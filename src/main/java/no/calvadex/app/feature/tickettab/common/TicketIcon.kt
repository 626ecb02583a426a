/*
 * Models a ticket icon either as a local drawable resource or as decoded SVG text. Each form is
 * built from its data-layer counterpart through a companion factory.
 */
package no.calvadex.app.feature.tickettab.common

import androidx.annotation.DrawableRes
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import no.calvadex.app.R
import no.calvadex.lib.data.ticketv3.IconReference
import no.calvadex.lib.data.ticketv3.IconSVG
import okio.ByteString.Companion.toByteString

sealed interface TicketIcon {
    data class TicketIconReference(
        @DrawableRes val ref: Int,
    ) : TicketIcon {
        companion object Factory {
            fun fromIconReference(iconReference: IconReference): TicketIconReference =
                TicketIconReference(
                    ref =
                        if (iconReference.key == "ticket") {
                            // Only the exact key "ticket" maps to the ticket drawable. Every other
                            // key, including unknown ones, falls back to the info drawable.
                            R.drawable.ic_ticket
                        } else {
                            R.drawable.ic_info
                        },
                )
        }
    }

    data class TicketIconSVG(
        val data: String,
    ) : TicketIcon {
        /**
         * Base64.decode throws IllegalArgumentException on malformed input, so a bad payload fails
         * while the icon is built. Invalid UTF-8 bytes are replaced rather than rejected by
         * utf8().
         */
        companion object Factory {
            // The SVG markup arrives Base64-encoded and is decoded to UTF-8 text.
            fun fromIconSvg(iconSVG: IconSVG): TicketIconSVG =
                @OptIn(ExperimentalEncodingApi::class)
                TicketIconSVG(
                    data =
                        Base64
                            .decode(iconSVG.data)
                            .toByteString()
                            .utf8(),
                )
        }
    }
}
