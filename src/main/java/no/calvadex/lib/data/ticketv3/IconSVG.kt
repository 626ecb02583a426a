package no.calvadex.lib.data.ticketv3

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Represents an SVG icon given by the [data] string.
 */
@Serializable
@Parcelize
data class IconSVG(
    val data: String,
) : TicketIcon(),
    Parcelable
