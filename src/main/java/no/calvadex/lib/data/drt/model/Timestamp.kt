package no.calvadex.lib.data.drt.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import location2.GeoPoint

/** A named point of an on-demand trip leg. */
@Serializable
@Parcelize
data class Timestamp(
    val location: GeoPoint,
    val text: String,
) : Parcelable
