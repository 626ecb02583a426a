/*
 * Converts a departures-by-line API fragment into a Departure, passing each nested fragment
 * through its own model's converter.
 */
package travel.model

import app.fragments.DeparturesByLineFragment
import no.calvadex.lib.data.situation.Situation

data class Departure(
    val id: String,
    val line: LegDetails,
    val estimatedCalls: List<Departure2>,
    val situations: List<Situation>
) {
    companion object {
        fun fromApi(apiModel: DeparturesByLineFragment): Departure {
            return Departure(
                id = apiModel.id,
                line = LegDetails.fromApiModel(apiModel.line.lineFragment),
                estimatedCalls = apiModel.estimatedCalls.map { Departure2.fromApiModel(it.estimatedCallFragment) },
                situations = apiModel.situations.mapNotNull {
                    Situation.fromApiModel(it.situationFragment)
                }
            )
        }
    }
}
