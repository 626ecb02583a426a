package no.calvadex.lib.data.transportmodedetails

import app.graphql.TransportModeDetailsQuery
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.common.mapSuccess
import app.favorites.data.TransitApi
import travel.model.Color2
import travel.model.LegStatusMapper
import travel.model.TransportModeDetails

class TransportModeDetailsRepository(private val transportModeDetailsService: TransitApi) :
    TransportModeDetailsDataSource {

    override suspend fun getTransportModeDetails(): Outcome<List<TransportModeDetails>> {
        return transportModeDetailsService.getTransportModeDetails().mapSuccess { data ->
            mapToModels(data)
        }
    }

    private fun mapToModels(data: TransportModeDetailsQuery.Data): List<TransportModeDetails> {
        // Yields one entry per API item, in API order; an empty API list gives an empty result.
        return data.transportModeDetails.map {
            // The mode colour and the service brand colour are read from separate colour
            // references.
            TransportModeDetails(
                mode = LegStatusMapper.toTransportMode(it.transportMode),
                modeColor = Color2.fromApiColor(it.colors.colorsRef.color),
                serviceBrandColor = Color2.fromApiColor(it.colors.serviceBrandRef.color)
            )
        }
    }
}
