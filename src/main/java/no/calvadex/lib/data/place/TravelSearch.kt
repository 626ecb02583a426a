package no.calvadex.lib.data.place

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A search from one place to another; either end may still be open. */
@Parcelize
data class TravelSearch(val fromPlace: Place?, val toPlace: Place?) : Parcelable
