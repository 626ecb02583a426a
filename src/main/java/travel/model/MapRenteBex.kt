package travel.model

import app.fragments.MapTripFragment
import location2.GeoPoint
import no.calvadex.lib.data.common.decodePolyline

data class MapRenteBex(
  val duration: Int,
  val distance: Int,
  val transportModeDetails: TransportModeDetails,
  val polyline: List<GeoPoint>
) {
  companion object {
    /**
     * Builds a leg from the API fragment, taking the line and text colors of the leg's transport
     * mode.
     */
    fun fromLeg(leg: MapTripFragment.Leg): MapRenteBex {
      return MapRenteBex(
        leg.duration,
        leg.distance,
        TransportModeDetails(
          leg.transportMode_v2.transportMode.toTransportMode(),
          ThemeColor.fromApiColor(leg.transportMode_v2.colors.color.colorFragment),
          ThemeColor.fromApiColor(leg.transportMode_v2.colors.textColor.colorFragment)
        ),
        // No polyline, or one that cannot be decoded, gives an empty list
        leg.encodedPolyLine?.let { decodePolyline(it) }?.map { point ->
          GeoPoint(point.latitude, point.longitude)
        } ?: emptyList()
      )
    }
  }
}
