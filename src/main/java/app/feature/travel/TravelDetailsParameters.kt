package app.feature.travel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import vellevo.WalkRequest
import travel.model.Trip

/**
 * Parameters for showing a trip's details, together with the encoded search arguments
 * and trip it was opened from and the optional search parameters.
 */
@Serializable
@Parcelize
data class TravelDetailsParameters(
    var initialTrip: Trip,
    val isSourceHome: Boolean,
    val encodedSearchArguments: String,
    val encodedTrip: String,
    val tag: String?,
    val timeFilterInSearch: String?,
    val searchParameters: WalkRequest?,
) : Parcelable
