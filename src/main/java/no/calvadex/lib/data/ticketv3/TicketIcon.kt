package no.calvadex.lib.data.ticketv3

import android.os.Parcelable
import app.fragments.IconFragment
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Parcelable and serializable so icons can be passed in a Bundle or stored; fromModel never
 * returns null.
 */
@Serializable
@Parcelize
sealed class TicketIcon : Parcelable {
    companion object {
        // An SVG icon takes precedence over an icon reference; falls back to an empty reference.
        fun fromModel(model: IconFragment): TicketIcon =
            model.onIconSVG?.data?.let { IconSVG(it) }
                ?: model.onIconReference?.key?.let { IconReference(it) }
                ?: IconReference("")
    }
}
