package defaults

import location2.GeoPoint

/** The viewport the map starts with before a location or camera move is known: the city centre. */
object MapDefaults {
    private const val CENTER_LATITUDE = 59.9111
    private const val CENTER_LONGITUDE = 10.7528
    private const val HALF_SPAN_DEGREES = 0.02

    fun center(): GeoPoint = GeoPoint(CENTER_LATITUDE, CENTER_LONGITUDE)

    fun northwest(): GeoPoint = GeoPoint(CENTER_LATITUDE + HALF_SPAN_DEGREES, CENTER_LONGITUDE - HALF_SPAN_DEGREES)

    fun southeast(): GeoPoint = GeoPoint(CENTER_LATITUDE - HALF_SPAN_DEGREES, CENTER_LONGITUDE + HALF_SPAN_DEGREES)
}
