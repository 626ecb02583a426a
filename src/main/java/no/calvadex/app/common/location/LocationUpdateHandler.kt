/*
 * Gives every LocationConsumer callback except onLocationUpdated an empty default, so implementers
 * only need to handle position updates.
 */
package no.calvadex.app.common.location

import android.animation.ValueAnimator
import com.mapbox.common.location.LocationError
import com.mapbox.maps.plugin.locationcomponent.LocationConsumer

interface LocationUpdateHandler : LocationConsumer {
    /**
     * Errors are ignored unless an implementer overrides this.
     */
    override fun onError(error: LocationError) = Unit

    override fun onHorizontalAccuracyRadiusUpdated(
        radius: DoubleArray,
        options: (ValueAnimator.() -> Unit)?,
    ) = Unit

    override fun onBearingUpdated(
        vararg bearing: Double,
        options: (ValueAnimator.() -> Unit)?,
    ) = Unit

    override fun onPuckAccuracyRadiusAnimatorDefaultOptionsUpdated(options: ValueAnimator.() -> Unit) = Unit

    override fun onPuckBearingAnimatorDefaultOptionsUpdated(options: ValueAnimator.() -> Unit) = Unit

    override fun onPuckLocationAnimatorDefaultOptionsUpdated(options: ValueAnimator.() -> Unit) {
    }
}
