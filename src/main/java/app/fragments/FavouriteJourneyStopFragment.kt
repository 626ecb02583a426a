/*
 * Holds one stop of a favourite journey as an immutable value: its identity and naming, optional
 * arrival and departure times that each wrap a shared TransitTimeFragment with its GraphQL
 * __typename, a latitude and longitude pair, and the boarding and transit state enums.
 */
package app.fragments

import com.apollographql.apollo.api.Fragment
import no.calvadex.lib.api.operations.type.BoardingOption
import no.calvadex.lib.api.operations.type.TransitState

data class FavouriteJourneyStopFragment(
        val id: String,
        val name: String,
        val description: String?,
        val publicCode: String?,
        val arrivalTime: ArrivalTime?,
        val departureTime: DepartureTime?,
        val location: Location,
        val boarding: BoardingOption,
        val state: TransitState
) : Fragment.Data {
    data class ArrivalTime(
            val __typename: String,
            val transitTimeFragment: TransitTimeFragment
    )

    data class DepartureTime(
            val __typename: String,
            val transitTimeFragment: TransitTimeFragment
    )

    data class Location(
            val latitude: Double,
            val longitude: Double
    )
}
