/*
 * Draws one demand responsive vehicle on a Mapbox style as a symbol layer, with a circle pulse
 * layer beneath it; both layers read the same one-point GeoJSON source. updateVehiclePosition is
 * the entry point. It hides both layers when given a null point; otherwise it creates the image,
 * source and layers on first use and moves the point from its last known position to the new one
 * with a ValueAnimator whose frames rewrite the source. Because this is a singleton, every caller
 * shares the animator, last position, leftover duration, and the style and layer the pulse writes
 * to. removeFromStyle removes the layers and stops both animations.
 */
package no.calvadex.app.feature.map.item

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.VectorDrawable
import android.os.Build
import android.view.Gravity
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import app.animation.PulseAnimation
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.maps.Style
import com.mapbox.maps.TransitionOptions
import com.mapbox.maps.extension.style.expressions.dsl.generated.match
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.addLayerBelow
import com.mapbox.maps.extension.style.layers.addPersistentLayer
import com.mapbox.maps.extension.style.layers.generated.CircleLayer
import com.mapbox.maps.extension.style.layers.generated.CircleLayerDsl
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.layers.generated.circleLayer
import com.mapbox.maps.extension.style.layers.generated.symbolLayer
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import com.mapbox.maps.extension.style.types.StyleTransition
import com.mapbox.turf.TurfMeasurement
import no.calvadex.app.R
import no.calvadex.app.common.extensions.addFeatureCollectionSourceIfAbsent
import no.calvadex.app.common.extensions.getDrawableCompat
import no.calvadex.app.common.extensions.getLayers
import no.calvadex.app.common.extensions.dpToPx
import no.calvadex.app.common.extensions.removeStyleLayers
import no.calvadex.app.common.extensions.setGeoJsonFeatureCollection
import no.calvadex.app.common.extensions.toBitmapDrawable
import timber.log.Timber

/** Factory for demand responsive vehicle icon in mapbox maps */
object MapboxDemandResponsiveVehicleFactory {
    private const val transportName = "DemandResponsiveTransport"
    /**
     * Expands to "DemandResponsiveTransportVehicle"; every id and key below except the clickable
     * key is built from it.
     */
    const val vehicleFeatureType = "${transportName}Vehicle"
    const val vehicleIconSourceId = "${vehicleFeatureType}IconSourceId"

    private const val vehicleIconId = "${vehicleFeatureType}IconId"
    private const val vehicleIconLayerId = "${vehicleFeatureType}IconLayerId"
    private const val vehiclePulseLayerId = "${vehicleFeatureType}PulseLayer"
    /**
     * Feature property that the icon layer's match expressions read; every feature this object
     * writes sets it to vehicleMatcherIconValue.
     */
    private const val vehicleMatcherKey = "${vehicleFeatureType}MatcherPropertyKey"
    private const val vehicleMatcherIconValue = "${vehicleFeatureType}MatcherPropertyIconValue"

    /**
     * Key under which every written feature stores the VehicleItemType name.
     */
    const val itemClickablePropertyKey =
        "${transportName}_ITEM_CLICKABLE_PROPERTY_KEY"

    /**
     * Moves the vehicle between positions; it stays null until the second non-null update.
     */
    private var movementAnimator: ValueAnimator? = null
    /**
     * Start point of the next movement: the last target, or the animated point where a movement
     * was cut short. While it is null no animation runs.
     */
    private var lastPosition: Point? = null
    private const val animationDuration = 800L

    /** Time left of an interrupted movement, added to the next movement. */
    private var remainingDuration = 0L
    /**
     * Style and layer the pulse listener writes to. They are set only when the pulse layer is
     * created and cleared by removeFromStyle, so in between the listener does nothing.
     */
    private var pulseStyle: Style? = null
    private var pulseLayer: CircleLayer? = null
    // Its one listener always updates the most recently created pulse layer.
    private val pulseController = PulseAnimation().apply {
        addValueListener { radius, opacity ->
            val currentStyle = pulseStyle
            val currentLayer = pulseLayer
            if (currentStyle != null && currentLayer != null) {
                updatePulse(currentStyle, currentLayer, radius, opacity)
            }
        }
    }

    /**
     * A null point hides both layers and returns without stopping the pulse or the movement
     * animator. A non-null point is the new target; layers, image and source are created only when
     * missing, so repeated calls mostly restart the movement.
     */
    fun updateVehiclePosition(context: Context, style: Style, currentPoint: Point?) {
        if (currentPoint == null) {
            style.getLayers(
                vehicleIconLayerId,
                vehiclePulseLayerId
            ).forEach { it.visibility(Visibility.NONE) }

            return
        }

        // A movement still running is cut short: its current animated point becomes the new start,
        // and the unplayed share of the base 800 ms is kept. Example: a cut at fraction 0.25
        // leaves 600 ms, so the next movement lasts 1400 ms.
        movementAnimator?.apply {
            if (isStarted) {
                lastPosition = animatedValue as Point
                val timeSoFar = animatedFraction
                remainingDuration = 
                    ((1 - timeSoFar) * animationDuration).toLong()
                cancel()
            }
        }

        // With no previous position, as on the first call, nothing is animated and the vehicle
        // appears at the point placed in the source below.
        lastPosition?.let { previousPosition ->
            movementAnimator = ValueAnimator().apply {
                setObjectValues(
                    previousPosition,
                    currentPoint
                )
                // The evaluator is given the Turf distance between the two points, which
                // TurfMeasurement returns in kilometres by default.
                setEvaluator(VehiclePointEvaluator(TurfMeasurement.distance(previousPosition, currentPoint)))
                addUpdateListener { onAnimationUpdate(style, it) }
                // The leftover time is used here and then reset, so it lengthens only this one
                // movement.
                this.duration = remainingDuration + animationDuration
                remainingDuration = 0L
                start()
            }
        }

        // Recorded after the animator starts, so the next call animates from this target unless it
        // interrupts the movement.
        lastPosition = currentPoint

        style.getLayers(
            vehicleIconLayerId,
            vehiclePulseLayerId
        ).forEach { it.visibility(Visibility.VISIBLE) }

        if (didImageIdentifierNotExistInStyle(style, vehicleIconId)) {
            buildIconDrawable(context)?.apply {
                style.addImage(vehicleIconId, toBitmap())
            } ?: Timber.d(
                "Drawable not added to the MapBox style - " +
                    "Couldn't create bitmap for image with id [$vehicleIconId]"
            )
        }

        // Adds the source only when it is absent; after that the position changes through
        // onAnimationUpdate, not here.
        style.addFeatureCollectionSourceIfAbsent(
            vehicleIconSourceId,
            createVehicleFeatureCollection(currentPoint)
        )

        if (style.getLayer(vehicleIconLayerId) == null) {
            style.addPersistentLayer(
                createIconLayer()
            )
        }

        // The pulse layer is placed below the icon layer, so the icon layer must be added first.
        if (style.getLayer(vehiclePulseLayerId) == null) {
            val layer = createPulseLayer(context)
            style.addLayerBelow(layer, vehicleIconLayerId)
            pulseStyle = style
            pulseLayer = layer
        }

        // Called on every non-null update, whether or not the pulse layer was just created.
        pulseController.start()
    }

    /**
     * Ends the animator instead of cancelling it, so it jumps to its end value first. The source,
     * icon image, lastPosition and remainingDuration are kept, so a later update starts moving
     * from the last known point.
     */
    fun removeFromStyle(style: Style) {
        style.removeStyleLayers(vehicleIconLayerId, vehiclePulseLayerId)
        pulseController.stop()
        pulseStyle = null
        pulseLayer = null
        movementAnimator?.end()
        movementAnimator = null
    }

    /**
     * Writes the full vehicle feature, with its matcher and clickable properties, at the animated
     * point.
     */
    private fun onAnimationUpdate(style: Style, animator: ValueAnimator) {
        val animatedValue = animator.animatedValue as Point
        style.setGeoJsonFeatureCollection(vehicleIconSourceId, createVehicleFeatureCollection(animatedValue))
    }

    private fun updatePulse(style: Style, layer: CircleLayer, radius: Double, opacity: Double) {
        // Writes only while the style still holds a circle layer under the pulse id, so frames
        // arriving after that layer is gone are dropped.
        if (style.getLayer(vehiclePulseLayerId) is CircleLayer) {
            layer.circleRadius(radius)
            layer.circleOpacity(opacity)
        }
    }

    /**
     * Builds a 36 dp filled circle with a 4 dp ring in the foreground colour and a 16 dp tinted
     * vehicle icon on top; the background is listed first so it is drawn beneath.
     */
    private fun buildIconDrawable(context: Context): Drawable {
        val iconSize = context.dpToPx(16)
        val sizeInPixels = context.dpToPx(36)
        val strokeWidthInPixels = context.dpToPx(4)

        val backgroundDrawable = GradientDrawable().apply {
            setSize(sizeInPixels, sizeInPixels)
            shape = GradientDrawable.OVAL
            setColor(
                ColorStateList.valueOf(
                    context.getColor(R.color.vehicle_icon_background)
                )
            )
            setStroke(strokeWidthInPixels, context.getColorStateList(R.color.vehicle_icon_foreground))
        }

        val vectorDrawable = if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
            context.getDrawableCompat(R.drawable.ic_demand_response_vehicle)
        } else {
            context.getDrawableCompat(R.drawable.ic_demand_response_vehicle) as VectorDrawable
        }
        val iconDrawable = vectorDrawable!!.toBitmapDrawable(iconSize, context.resources)
        iconDrawable.setTint(ContextCompat.getColor(context, R.color.vehicle_icon_foreground))

        val layers = listOf(backgroundDrawable, iconDrawable)
        // Centres the smaller icon inside the circle instead of letting it fill the layer bounds.
        return LayerDrawable(layers.toTypedArray()).apply {
            setLayerGravity(layers.indexOf(iconDrawable), Gravity.CENTER)
        }
    }

    private fun didImageIdentifierNotExistInStyle(style: Style, imageIdentifier: String) =
        style.getStyleImage(imageIdentifier) == null


    /**
     * Builds a single point feature carrying the matcher value read by the icon layer, a
     * clickable_feature flag set to true, and the item type name under itemClickablePropertyKey.
     */
    private fun createVehicleFeatureCollection(point: Point): FeatureCollection {
        val feature = Feature.fromGeometry(point).apply {
            addStringProperty(
                vehicleMatcherKey,
                vehicleMatcherIconValue
            )
            addBooleanProperty(
                "clickable_feature",
                true
            )
            addStringProperty(
                itemClickablePropertyKey,
                VehicleItemType.DEMAND_RESPONSIVE_TRANSPORT_VEHICLE_PROGRESS_ITEM.toString()
            )
        }
        return FeatureCollection.fromFeature(feature)
    }

    private fun createIconLayer(): SymbolLayer = symbolLayer(
        vehicleIconLayerId,
        vehicleIconSourceId
    ) {
        // Both match expressions give the same output for the matcher value as for their fallback,
        // so every feature gets the vehicle image with a centred anchor.
        iconImage(match { configureIconImageMatch(this) })
        iconAnchor(match { configureIconAnchorMatch(this) })
        // Ignoring overlap and placement means the icon is drawn even where it collides with other
        // symbols.
        iconAllowOverlap(true)
        iconIgnorePlacement(true)
        iconOpacityTransition { configureIconOpacityTransition(this) }
    }

    private fun configureIconImageMatch(matchExpression: Expression.ExpressionBuilder) {
        matchExpression.get {
            configureMatcherKeyGet(this)
        }
        matchExpression.stop {
            configureIconImageStops(this)
        }
        matchExpression.literal(vehicleIconId)
    }

    private fun configureMatcherKeyGet(expression: Expression.ExpressionBuilder) {
        expression.literal(vehicleMatcherKey)
    }

    private fun configureIconImageStops(expression: Expression.ExpressionBuilder) {
        expression.literal(vehicleMatcherIconValue)
        expression.literal(vehicleIconId)
    }

    private fun configureIconAnchorMatch(matchExpression: Expression.ExpressionBuilder) {
        matchExpression.get {
            configureAnchorKeyGet(this)
        }
        matchExpression.stop {
            configureAnchorStops(this)
        }
        matchExpression.literal(IconAnchor.CENTER.value)
    }

    private fun configureAnchorKeyGet(expression: Expression.ExpressionBuilder) {
        expression.literal(vehicleMatcherKey)
    }

    private fun configureAnchorStops(expression: Expression.ExpressionBuilder) {
        expression.literal(vehicleMatcherIconValue)
        expression.literal(IconAnchor.CENTER.value)
    }

    private fun configureIconOpacityTransition(transition: StyleTransition.Builder) {
        val transitionOptions = TransitionOptions.Builder()
            .duration(1)
            .delay(0)
            .enablePlacementTransitions(false)
            .build()
        transitionOptions
    }

    private fun createPulseLayer(context: Context) = circleLayer(
        vehiclePulseLayerId,
        vehicleIconSourceId
    ) { configurePulseLayer(context, this) }

    /**
     * The radius starts at 15 and then follows the pulse animation. Zero-length transitions make
     * each per-frame radius and opacity change show at once instead of being eased by the style.
     * An emissive strength of 1.0 keeps the colour from being dimmed by map lighting.
     */
    private fun configurePulseLayer(context: Context, layer: CircleLayerDsl) {
        layer.circleColor(context.getColor(R.color.vehicle_pulse))
        layer.circleRadius(15.0)
        layer.circleRadiusTransition(StyleTransition.Builder().duration(0).build())
        layer.circleOpacityTransition(StyleTransition.Builder().duration(0).build())
        layer.circleEmissiveStrength(1.0)
    }

    enum class VehicleItemType {
        DEMAND_RESPONSIVE_TRANSPORT_VEHICLE_PROGRESS_ITEM,
    }
}
