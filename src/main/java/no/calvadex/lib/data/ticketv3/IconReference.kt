package no.calvadex.lib.data.ticketv3

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Represents an icon reference with a key.
 */
@Serializable
@Parcelize
data class IconReference(
    val key: String,
) : TicketIcon(),
    Parcelable
