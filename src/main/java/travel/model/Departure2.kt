/*
 * Converts an API estimated-call fragment into a departure model that can be passed between
 * Android components as a Parcelable and stored through kotlinx serialization. The companion's
 * fromApiModel is the only conversion path shown; it delegates time and situation parsing to their
 * own fromApiModel functions and resolves the status label against the DepartureStatus constants.
 */
package travel.model

import android.os.Parcelable
import fragments.EstimatedCallFragment
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import no.calvadex.lib.data.situation.Situation

/**
 * The serial name and the toString text both use EstimatedCall, so serialized data and log output
 * carry that name rather than Departure2.
 */
@Serializable
@SerialName("no.calvadex.lib.data.travel.model.EstimatedCall")
@Parcelize
data class Departure2(
    val serviceJourneyId: String,
    val departureTime: TimeRange,
    val situations: List<Situation>,
    val operatingDate: String,
    val state: DepartureStatus,
    val transportSubMode: String? = null,
) : Parcelable {

    override fun toString(): String =
        "EstimatedCall(serviceJourneyId=$serviceJourneyId, departureTime=$departureTime, situations=$situations, " +
            "operatingDate=$operatingDate, state=$state, transportSubMode=$transportSubMode)"

    companion object {
        /**
         * Situations go through mapNotNull, so any situation whose conversion returns null is
         * dropped and the list can be shorter than the API's.
         */
        fun fromApiModel(apiModel: EstimatedCallFragment): Departure2 =
            Departure2(
                serviceJourneyId = apiModel.serviceJourneyId,
                departureTime = TimeRange.fromApiModel(apiModel.departureTime.transitTimeFragment),
                situations = apiModel.situations.mapNotNull { situation ->
                    Situation.fromApiModel(situation.situationFragment)
                },
                operatingDate = apiModel.operatingDate,
                // Case-insensitive match on the enum name, falling back to Unknown
                state = DepartureStatus.values()
                    .firstOrNull { apiModel.state.label.lowercase() == it.name.lowercase() }
                    ?: DepartureStatus.Unknown,
                transportSubMode = apiModel.transportSubMode,
            )
    }
}
