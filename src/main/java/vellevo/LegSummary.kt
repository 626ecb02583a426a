/*
 * An immutable, parcelable summary of one leg: its duration, transport mode, public line code and
 * two display colours.
 */
package vellevo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import travel.model.TransportModeDetails

@Parcelize
data class LegSummary(
    val duration: Int,
    val transportModeDetails: TransportModeDetails,
    val lineColor: String,
    val publicCode: String,
    val textColor: String
) : Parcelable
