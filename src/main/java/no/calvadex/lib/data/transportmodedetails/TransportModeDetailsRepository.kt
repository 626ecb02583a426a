/*
 * Fetches transport mode details through TransitApi and converts the GraphQL result into app
 * models. Through mapSuccess, only a successful outcome's data is mapped, each entry becoming a
 * mode with its colour and text colour.
 */
package no.calvadex.lib.data.transportmodedetails

import app.graphql.TransportModeDetailsQuery
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.common.mapSuccess
import app.favorites.data.TransitApi
import travel.model.ThemeColor
import travel.model.TransportModeDetails
import travel.model.toTransportMode

class TransportModeDetailsRepository(private val transportModeDetailsService: TransitApi) :
    TransportModeDetailsDataSource {

    /**
     * This call suspends, so it must run from a coroutine.
     */
    override suspend fun getTransportModeDetails(): Outcome<List<TransportModeDetails>> {
        return transportModeDetailsService.transportModeDetails().mapSuccess { data ->
            mapToModels(data)
        }
    }

    /**
     * The output follows the API's order one to one, and an empty response gives an empty list.
     */
    private fun mapToModels(data: TransportModeDetailsQuery.Data): List<TransportModeDetails> {
        return data.transportModeDetails.map {
            // The mode colour and its text colour are read from separate colour
            // references.
            TransportModeDetails(
                transportMode = it.transportMode.toTransportMode(),
                color = ThemeColor.fromApiColor(it.colors.color.fragment),
                textColor = ThemeColor.fromApiColor(it.colors.textColor.fragment)
            )
        }
    }
}
