/*
 * Interpolates a Point along the line between two positions for a ValueAnimator.
 */
package no.calvadex.app.feature.map.item

import android.animation.TypeEvaluator
import com.mapbox.geojson.Point
import com.mapbox.turf.TurfConstants.UNIT_KILOMETERS
import com.mapbox.turf.TurfMeasurement

/**
 * used to update the vehicle's position
 */
class VehiclePointEvaluator(val distance: Double) : TypeEvaluator<Point> {
    override fun evaluate(
        fraction: Float,
        startValue: Point,
        endValue: Point
    ): Point {
        // The distance must be in kilometres, matching TurfMeasurement.distance's default;
        // fraction 0.5 over 2 km gives the point 1 km from startValue.
        return TurfMeasurement.along(listOf(startValue, endValue), distance * fraction, UNIT_KILOMETERS)!!
    }
}
