/*
 * Converts a quay-with-departures API fragment into a Quay with its location, departures and
 * situations. Its transport mode comes from the first departure's line.
 */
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
      val quay = apiModel.quayFragment
      val departures =
        apiModel.departures.map { Departure.fromApi(it.departuresByLineFragment) }
      // Situations for which fromApiModel returns null are dropped, so this list can be shorter
      // than the API's.
      val situations = quay.situations.mapNotNull {
        Situation.fromApiModel(it.situationFragment)
      }
      return Quay(
        id = quay.id,
        location = GeoPoint(quay.location.latitude, quay.location.longitude),
        description = quay.description,
        publicCode = quay.publicCode,
        departures = departures,
        situations = situations,
      )
    }
  }

  /**
   * With no departures, or a first departure whose line is null, this falls back to
   * TransportModeDetails.create().
   */
  val transportMode: TransportModeDetails
    get() = (departures.firstOrNull()?.line?.transportModeDetails)
      ?: TransportModeDetails.create()
}
