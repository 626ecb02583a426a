/*
 * A title with a link string, encoded by kotlinx.serialization under a fixed serial name or as a
 * Parcel.
 */
package app.fetch

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("no.calvadex.lib.data.publicevent.PublicEventMoreInformation")
@Parcelize
data class PublicEventMoreInformation(
    val title: String,
    val url: String
) : Parcelable
