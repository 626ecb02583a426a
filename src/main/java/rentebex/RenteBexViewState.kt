/*
 * Parcelable bundle of a transport mode with its display label, color and optional icon id.
 */
package rentebex

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import travel.model.TransportMode

@Parcelize
data class RenteBexViewState(
    val transportMode: TransportMode,
    val label: String,
    val color: Int,
    val icon: Int?,
) : Parcelable
