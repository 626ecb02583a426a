/*
 * Carries a walking leg's data as an Apollo fragment: an int duration, a path string, and
 * endpoints and times, each wrapped with a __typename beside a nested fragment.
 */
package app.fragments

import com.apollographql.apollo.api.Fragment

data class DemandResponsiveWalkingLeg(
    val duration: Int,
    val from: From,
    val to: To,
    val departureTime: DepartureTime,
    val arrivalTime: ArrivalTime,
    val path: String,
) : Fragment.Data {
    /**
     * From and To share one shape, as do DepartureTime and ArrivalTime.
     */
    data class From(val __typename:String,val drtLocationFragment: DrtLocationFragment)

    data class To(val __typename:String,val drtLocationFragment: DrtLocationFragment)

    data class DepartureTime(val __typename:String,val drtTimeFragment: DrtTimeFragment)

    data class ArrivalTime(val __typename:String,val drtTimeFragment: DrtTimeFragment)
}
