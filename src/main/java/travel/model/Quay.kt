package travel.model

import app.fragments.QuayWithDeparturesFragment
import location2.GeoPoint
import no.calvadex.lib.data.situation.Situation

data class Quay(
  val id: String,
  val location: GeoPoint,
  val description: String?,
  val publicCode: String,
  val departures: List<Departure>,
  val situations: List<Situation>,
) {
  companion object {
    fun fromApi(apiModel: QuayWithDeparturesFragment): Quay {
      val quay = apiModel.quayFragmentValue
      val departures =
        apiModel.departureList.map { Departure.fromApi(it.departuresByLineFragmentValue) }
      // Situations that fromLegacy turns into null are dropped, so this list can be shorter than
      // the source list.
      val situations = quay.situationList.mapNotNull {
        Situation.fromLegacy(it.situationFragmentValue)
      }
      return Quay(
        id = quay.identifier,
        location = GeoPoint(quay.locationValue.latitude, quay.locationValue.longitude),
        description = quay.nullableDescription,
        publicCode = quay.publicCodeValue,
        departures = departures,
        situations = situations,
      )
    }
  }

  /**
   * Uses the first departure's line, so departure order matters. With no departures or no route
   * line, the default mode is used.
   */
  val transportMode: TransportModeDetails
    get() = (departures.firstOrNull()?.routeLine?.transportModeDetails)
      ?: TransportModeDetails.default()
}
