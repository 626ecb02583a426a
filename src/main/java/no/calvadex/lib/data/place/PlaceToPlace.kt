/*
 * Holds an optional origin and destination, parcelable and serializable.
 */
package no.calvadex.lib.data.place

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class PlaceToPlace(
    val from: Place?,
    val to: Place?,
) : Parcelable
