@file:JvmName("GeoUtilsKt")

package no.calvadex.lib.data.common

import com.mapbox.geojson.Point
import com.mapbox.geojson.utils.PolylineUtils
import location2.GeoPoint
import kotlin.math.pow

/**
 * Decodes a polyline string into a list of LatLng coordinates.
 */
fun decodePolyline(polyline: String): List<GeoPoint> {
    val output: MutableList<MutableList<Int>> =
        mutableListOf(
            mutableListOf(),
        )

    for (char in polyline.toCharArray()) {
        // Polyline characters carry an offset of 63. Bit 0x20 marks that more chunks follow, and
        // the low 5 bits hold the payload.
        val value = char.code - 63

        val lastValue = value and 0x20 == 0

        val removedMask = value and 0x1F
        output.last() += removedMask

        if (lastValue) {
            output.add(mutableListOf())
        }
    }

    // Drops the group opened after the final terminating chunk. If the input ends mid-value, the
    // incomplete group is dropped instead.
    output.removeAt(output.lastIndex)

    val removeBitFlag = output.map {
        it.mapIndexed { idx, value -> value shl (idx * 5) }
    }.map { it.reduce { acc, i -> acc or i } }
        .map {
            // Odd values encode negatives, so inverting and then shifting restores them. For
            // example, 3 becomes -4 and then -2, while 4 becomes 2.
            if (it and 1 > 0) {
                it.inv()
            } else {
                it
            }
        }.map {
            it shr 1
        }.map { it / 100_000.0 }

    val result: MutableList<GeoPoint> = mutableListOf()

    var x = 0.0
    var y = 0.0

    // Values are read in pairs. An odd number of values throws at index + 1.
    for (index in removeBitFlag.indices step 2) {
        // A pair of zero deltas adds no point, so consecutive duplicate points are not emitted.
        if (removeBitFlag[index] != 0.0 || removeBitFlag[index + 1] != 0.0) {
            val xOffset: Double = removeBitFlag[index + 1]

            x += xOffset

            val yOffset: Double = removeBitFlag[index]

            y += yOffset

            result.add(GeoPoint(x.roundTo(5), y.roundTo(5)))
        }
    }

    return result
}

/**
 * Decodes a polyline string into a list of LatLng coordinates.
 */
fun String.decodePolylineToCoordinates(): List<GeoPoint> =
    PolylineUtils.decode(this, 5).map { GeoPoint(it.latitude(), it.longitude()) }

/**
 * Encodes a list of coordinates into a polyline string.
 *
 * @param coordinates the list of [GeoPoint] to encode
 * @return the encoded polyline string
 */
fun encodePolyline(coordinates: List<GeoPoint>): String {
    val encodedPolyLines = mutableListOf<String>()
    var previousLongitude = 0
    var previousLatitude = 0

    coordinates.forEach { point ->
        val currentLatitude = point.latitude
        val currentLongitude = point.longitude

        // toInt truncates toward zero. The longitude delta is written before the latitude delta.
        val currentLongitudeInt = (currentLongitude * 100000).toInt()
        val currentLatitudeInt = (currentLatitude * 100000).toInt()

        val deltaLongitude = currentLongitudeInt - previousLongitude
        val deltaLatitude = currentLatitudeInt - previousLatitude

        // encode
        encodedPolyLines.add(encodeValue(deltaLongitude))
        encodedPolyLines.add(encodeValue(deltaLatitude))

        previousLongitude = currentLongitudeInt
        previousLatitude = currentLatitudeInt
    }

    return encodedPolyLines.joinToString("")
}

/**
 * Encodes a list of coordinates into a polyline string.
 *
 * @param coordinates the list of [GeoPoint] to encode
 * @return the encoded polyline string
 */
fun encodeCoordinates(vararg coordinates: GeoPoint): String {
    val list = mutableListOf<Point>()

    coordinates.forEach { point ->
        list.add(Point.fromLngLat(point.longitude, point.latitude))
    }

    return PolylineUtils.encode(list, 5)
}

/**
 * Encodes a single value according to polyline encoding rules:
 * Multiplies by 2, inverts if negative, and converts to ASCII.
 */
private fun encodeValue(value: Int): String {
    // Zig-zag step: -1 shifts to -2 and inverts to 1, while 1 becomes 2.
    val inverted = if (value < 0) (value shl 1).inv() else value shl 1
    val chunks = encodeChunks(inverted)
    return chunks.map { (it + 63).toChar() }.joinToString("")
}

/**
 * Encodes an integer into 5-bit chunks with continuation bits.
 */
private fun encodeChunks(value: Int): List<Int> {
    var v = value
    val chunks = mutableListOf<Int>()

    // For example, 35 gives the chunk (3 or 0x20) = 35 and then 1, which are written as the
    // characters 'b' and '@'.
    while (v >= 0x20) {
        val chunk = (v and 0x1F) or 0x20
        chunks.add(chunk)
        v = v shr 5
    }

    chunks.add(v)
    return chunks
}

/**
 * Calculates the perpendicular distance between a point and a line segment.
 *
 * @param point the point to calculate the distance for
 * @param startPoint the start point of the line segment
 * @param endPoint the end point of the line segment
 * @return the perpendicular distance
 */
private fun perpendicularDistance(point: GeoPoint, startPoint: GeoPoint, endPoint: GeoPoint): Double {
    // The formula works on plain degrees. When start equals end it divides 0 by 0 and gives NaN,
    // which never wins the maximum search below.
    return Math.abs((endPoint.longitude - startPoint.longitude) * (startPoint.latitude - point.latitude) - (startPoint.longitude - point.longitude) * (endPoint.latitude - startPoint.latitude)) /
        Math.sqrt(Math.pow(endPoint.longitude - startPoint.longitude, 2.0) + Math.pow(endPoint.latitude - startPoint.latitude, 2.0))
}

private fun Double.roundTo(decimals: Int): Double {
    val value = this * 10.0.pow(decimals)
    return Math.round(value) / 10.0.pow(decimals)
}

/**
 * Reduces the number of coordinates in a polyline using the Douglas-Peucker algorithm.
 *
 * @param points the list of [GeoPoint] to simplify
 * @param epsilon the maximum distance a line segment can be before it is split
 * @return the simplified list of [GeoPoint]
 */
fun simplifyPolyline(points: List<GeoPoint>, epsilon: Double): List<GeoPoint> {
    var index = 0.0
    var i = 0

    // With two points the range is empty, and both endpoints are kept. An empty list throws at
    // points[0].
    for (it in 1..points.size - 2) {
        val d = perpendicularDistance(
            points[it],
            points.first(),
            points.last(),
        )

        // Strict > keeps the earliest point when distances tie.
        if (d > index) {
            i = it
            index = d
        }
    }

    return if (index > epsilon) {
        val recursive1 = simplifyPolyline(
            points.subList(0, i + 1),
            epsilon,
        )

        val recursive2 = simplifyPolyline(
            points.subList(i, points.size),
            epsilon,
        )

        // Point i ends the first half and starts the second, so it is dropped once here to avoid a
        // duplicate.
        recursive1.subList(0, recursive1.lastIndex) + recursive2
    } else {
        listOf(points[0], points[points.size - 1])
    }
}
