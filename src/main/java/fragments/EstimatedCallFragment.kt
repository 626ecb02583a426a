/*
 * Carries one estimated call as fragment data: journey id, operating date, departure time, state
 * and situations, each nested fragment wrapped beside its __typename.
 */
package fragments

import app.fragments.SituationFragment
import app.fragments.TransitTimeFragment
import com.apollographql.apollo.api.Fragment
import no.calvadex.lib.api.operations.type.TransitState

data class EstimatedCallFragment(
    val serviceJourneyId: String,
    val operatingDate: String,
    val departureTime: DepartureTime,
    val situations: List<Situation>,
    val state: TransitState,
    val transportSubMode: String?
) : Fragment.Data {
    data class DepartureTime(
        val __typename: String,
        val transitTimeFragment: TransitTimeFragment
    )

    data class Situation(
        val __typename: String,
        val situationFragment: SituationFragment
    )
}
