/*
 * Holds a quay's __typename, its QuayFragment, and its departures, each paired with a
 * DeparturesByLineFragment, as Apollo fragment data.
 */
package app.fragments

import com.apollographql.apollo.api.Fragment

data class QuayWithDeparturesFragment(
    val __typename:   String,
    val departures: List<Departure>,
    val quayFragment: QuayFragment
) : Fragment.Data {
    data class Departure(
        val __typename:                String,
        val departuresByLineFragment: DeparturesByLineFragment
    )
}
