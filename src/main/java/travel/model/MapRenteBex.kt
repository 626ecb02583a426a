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
     * Builds a leg from the API fragment, taking the primary and secondary colors from the hex
     * strings of the leg's transport mode.
     */
    fun fromLeg(leg: MapTripFragment.Leg): MapRenteBex {
      return MapRenteBex(
        leg.durationValue,
        leg.distanceValue,
        TransportModeDetails(
          LegStatusMapper.map(leg.transportModeValue.mode),
          Color2.parse(leg.transportModeValue.colors.primary.hex),
          Color2.parse(leg.transportModeValue.colors.secondary.hex)
        ),
        // No polyline, or one that cannot be decoded, gives an empty list
        leg.encodedPolyLineValue?.let { decodePolyline(it) }?.map { point ->
          GeoPoint(point.latitude, point.longitude)
        } ?: emptyList()
      )
    }
  }
}
