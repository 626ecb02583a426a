/*
 * Draws live vehicles on a Mapbox style. Each vehicle id gets one GeoJSON source, one symbol layer
 * and one pulsing circle layer, all with ids built from BASE_ID. updateVehicles is the entry
 * point: for each vehicle with a position it adds the icon bitmap if the style lacks it, calls
 * moveVehicle, then adds the symbol and pulse layers if they are missing. moveVehicle animates the
 * source's single point from the last known position to the new one with a ValueAnimator and
 * VehiclePointEvaluator, and the pulse layer follows because it reads the same source. Per-vehicle
 * state lives in maps keyed by vehicle id in this singleton and is shared by every style passed
 * in; clearVehicleLayers resets all of it, while removeVehicle only empties one source and drops
 * its animation state.
 */
package no.calvadex.app.feature.map.item

import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.VectorDrawable
import android.os.Build
import androidx.core.graphics.drawable.toBitmap
import app.animation.PulseAnimation
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.maps.MapboxExperimental
import com.mapbox.maps.Style
import com.mapbox.maps.TransitionOptions
import com.mapbox.maps.extension.style.expressions.dsl.generated.match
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
import no.calvadex.app.AppResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.extensions.getLayers
import no.calvadex.app.common.extensions.getModeIconRes
import no.calvadex.app.common.extensions.setGeoJsonFeatureCollection
import no.calvadex.app.common.extensions.toMapboxPoint
import timber.log.Timber
import travel.model.TransportMode

/**
 * A singleton, so its maps and the single frameScheduler keep their state across calls and across
 * every style passed in.
 */
@OptIn(MapboxExperimental::class)
internal object MapboxVehiclePositionFactory {
    /**
     * Prefix of every layer, source and image id made here; clearVehicleLayers removes whatever
     * layers and sources start with it.
     */
    const val BASE_ID = "VEHICLE_POSITION"

    private const val VEHICLE_ICON_ID = "${BASE_ID}_VEHICLE_ICON_ID"
    const val VEHICLE_SOURCE_ID = "${BASE_ID}_VEHICLE_SOURCE_ID"
    private const val VEHICLE_LAYER_ID = "${BASE_ID}_VEHICLE_LAYER_ID"

    /**
     * Key of the feature property that the symbol layer's match expressions test;
     * createFeatureCollection sets it on each feature.
     */
    private const val MATCHER_PROPERTY_KEY = "${BASE_ID}_MATCHER_PROPERTY_KEY"

    const val ITEM_CLICKABLE_PROPERTY_KEY = "${BASE_ID}_ITEM_CLICKABLE_PROPERTY_KEY"
    private const val VEHICLE_MATCHER_ICON_VALUE = "${BASE_ID}_VEHICLE_MATCHER_PROPERTY_ICON_VALUE"

    private const val PULSE_LAYER_ID = "${BASE_ID}_PULSE_LAYER"
    /**
     * Base length of one move; the unused time of an interrupted move is added on top of it.
     */
    private const val ANIMATION_DURATION_MS = 800L

    /**
     * One pulse driver shared by all vehicles; each vehicle's pulse layer listens to it through
     * pulseListeners.
     */
    private val frameScheduler = PulseAnimation()

    /**
     * The animator currently moving each vehicle, kept so that a newer position can cut it short.
     */
    private val vehicleAnimators = mutableMapOf<String, ValueAnimator>()
    /**
     * Where each vehicle's next move starts: the previous target, or the point reached when a
     * running move was cut short. A missing entry marks a vehicle with no position yet.
     */
    private val lastPositions = mutableMapOf<String, Point>()
    /**
     * Unused milliseconds of a cut-short move, held only until the next animator adds them to its
     * duration.
     */
    private val animationDurations = mutableMapOf<String, Long>()

    /** Each vehicle's pulse frame listener, which holds the style its pulse layer was made on. */
    private val pulseListeners = mutableMapOf<String, ValueAnimator.AnimatorUpdateListener>()

    /**
     * Each id helper appends the vehicle id to a BASE_ID-prefixed constant, so every vehicle gets
     * its own image, source and layers.
     */
    private fun getVehicleIconId(id: String) = "${VEHICLE_ICON_ID}_$id"

    private fun getVehicleSourceId(id: String) = "${VEHICLE_SOURCE_ID}_$id"

    private fun getVehicleLayerId(id: String) = "${VEHICLE_LAYER_ID}_$id"

    private fun getMatcherPropertyKey(id: String) = "${MATCHER_PROPERTY_KEY}_$id"

    private fun getMatcherIconValue(id: String) = "${VEHICLE_MATCHER_ICON_VALUE}_$id"

    private fun getPulseLayerId(id: String) = "${PULSE_LAYER_ID}_$id"

    /**
     * Builds the marker as a LayerDrawable: a filled, stroked oval in the vehicle colour at the
     * bottom, with the tinted transport-mode icon on top, inset on all sides so it sits centred in
     * the oval.
     */
    private fun createVehicleDrawable(
        vehicleColor: Int,
        transportMode: TransportMode,
        resourceProvider: ResourceProvider,
    ): Drawable {
        val imageSize = resourceProvider.getInteger(36)
        val strokeWidth = resourceProvider.getInteger(4)
        val fillColor = vehicleColor
        val borderColor = resourceProvider.getDimen(AppResources.ResourceIdsGroupThree.N4)

        val circle =
            GradientDrawable().apply {
                setSize(imageSize, imageSize)
                shape = GradientDrawable.OVAL
                color = ColorStateList.valueOf(fillColor)
                setStroke(strokeWidth, borderColor)
            }

        // On API level M the drawable is used as returned; on other levels it is cast to
        // VectorDrawable. A null drawable skips the tint.
        val icon: Drawable? =
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
                resourceProvider
                    .getDrawable(transportMode.getModeIconRes())
            } else {
                resourceProvider
                    .getDrawable(transportMode.getModeIconRes()) as VectorDrawable
            }?.also { drawable ->
                drawable.setTint(
                    resourceProvider.getDimen(AppResources.ResourceIdsGroupThree.N4),
                )
            }

        val layers = listOf(circle, icon).toTypedArray()
        return LayerDrawable(layers).apply {
            val iconLayerIndex = layers.indexOf(icon)
            // The inset is half the gap between the oval size and the icon size, so the margins
            // are equal. For example, an oval of 40 and an icon of 24 give 8 on each side; integer
            // division drops any odd remainder.
            val padding =
                (
                    (
                        imageSize -
                            resourceProvider.getInteger(16)
                    ) / 2
                )
            setLayerInset(iconLayerIndex, padding, padding, padding, padding)
        }
    }

    fun createVehicleIcon(
        transportMode: TransportMode,
        vehicleColor: Int,
        resourceProvider: ResourceProvider,
    ): Drawable? {
        return createVehicleDrawable(
            transportMode = transportMode,
            vehicleColor = vehicleColor,
            resourceProvider = resourceProvider,
        )
    }

    /**
     * The layer and source ids are derived from id, while vehicleIconId names the style image to
     * show.
     */
    fun createSymbolLayer(
        vehicleIconId: String,
        id: String,
    ): SymbolLayer {
        return buildSymbolLayer(
            vehicleIconId = vehicleIconId,
            id = id,
        )
    }

    private fun buildSymbolLayer(
        vehicleIconId: String,
        id: String,
    ) = symbolLayer(
        layerId = getVehicleLayerId(id),
        sourceId = getVehicleSourceId(id),
    ) {
        // Features carrying this vehicle's matcher property, as set by createFeatureCollection,
        // pick vehicleIconId; any other feature falls back to the same image, so both branches
        // show one icon.
        iconImage(
            match {
                get { literal(getMatcherPropertyKey(id)) }
                stop {
                    literal(getMatcherIconValue(id))
                    literal(vehicleIconId)
                }
                literal(vehicleIconId)
            },
        )

        iconAnchor(
            match {
                get { literal(getMatcherPropertyKey(id)) }
                stop {
                    literal(getMatcherIconValue(id))
                    literal(IconAnchor.CENTER.value)
                }
                literal(IconAnchor.CENTER.value)
            },
        )

        // Icons draw even when they collide with other symbols and don't block other symbols, so
        // collision placement hides no vehicle.
        iconAllowOverlap(true)
        iconIgnorePlacement(true)

        // A 1 ms opacity transition with placement transitions off makes the icon appear without a
        // visible fade.
        iconOpacityTransition {
            TransitionOptions.Builder()
                .duration(1L)
                .delay(0L)
                .enablePlacementTransitions(false)
                .build()
        }
    }

    /**
     * Hides one vehicle by setting its source to an empty collection; its layers and icon image
     * stay in the style. Its animator, last position and leftover time are dropped, so the next
     * position for this id is treated as a first position and placed without animation. Stopping
     * the shared frameScheduler affects every vehicle's pulse until updateVehicles starts it
     * again.
     */
    fun removeVehicle(
        style: Style,
        id: String,
    ) {
        val vehicleSourceId = getVehicleSourceId(id)
        val featureCollection = FeatureCollection.fromFeatures(emptyList())
        style.setGeoJsonFeatureCollection(vehicleSourceId, featureCollection,
        )
        frameScheduler.stop()
        vehicleAnimators[id]?.cancel()
        vehicleAnimators.remove(id)
        lastPositions.remove(id)
        animationDurations.remove(id)
    }

    /**
     * The circle reads the vehicle's own source, so it moves with the animated point without extra
     * updates.
     */
    private fun buildPulseLayer(
        id: String,
        vehicleColor: Int,
    ): CircleLayer =
        circleLayer(
            layerId = getPulseLayerId(id),
            sourceId = getVehicleSourceId(id),
        ) {
            configureCircleLayer(
                vehicleColor = vehicleColor,
                circleLayerDsl = this,
            )
        }

    private fun configureCircleLayer(
        vehicleColor: Int,
        circleLayerDsl: CircleLayerDsl,
    ) {
        circleLayerDsl.circleColor(vehicleColor)
        // Radius 15 is only the starting value; updatePulseLayer overwrites radius and opacity on
        // each pulse frame.
        circleLayerDsl.circleRadius(15.0)
        // Zero-length transitions make each frame's radius and opacity show at once instead of
        // easing toward them.
        circleLayerDsl.circleRadiusTransition(
            StyleTransition.Builder()
                .duration(0L).build(),
        )
        circleLayerDsl.circleOpacityTransition(
            StyleTransition.Builder()
                .duration(0L).build(),
        )
        // Full emissive strength keeps the circle colour unaffected by the map's lighting.
        circleLayerDsl.circleEmissiveStrength(1.0)
    }

    /**
     * Called from a vehicle's pulse listener; it returns without change when the style no longer
     * holds that pulse layer as a CircleLayer.
     */
    private fun updatePulseLayer(
        style: Style,
        id: String,
        radius: Double,
        opacity: Double,
    ) {
        val layer = style.getLayer(getPulseLayerId(id)) as? CircleLayer ?: return
        layer.circleRadius(radius)
        layer.circleOpacity(opacity)
    }

    /**
     * Returns 0 when the vehicle's last move was never cut short.
     */
    private fun getStoredDuration(id: String) = animationDurations[id] ?: 0L

    /**
     * On each animation frame, replaces the vehicle's source with a one-feature collection at the
     * interpolated point, which moves the icon and the pulse together.
     */
    private fun updateVehiclePosition(
        style: Style,
        id: String,
        animator: ValueAnimator,
    ) {
        val animatedPoint = animator.animatedValue as Point
        val animationSourceId = getVehicleSourceId(id)
        val animationFeatureCollection = createFeatureCollection(animatedPoint, id)

        style.setGeoJsonFeatureCollection(animationSourceId, animationFeatureCollection,
        )
    }

    /**
     * Animates toward newPoint, or places a vehicle with no known position directly. In both cases
     * lastPositions ends as newPoint, so the next call starts from there.
     */
    private fun moveVehicle(
        style: Style,
        id: String,
        newPoint: Point,
    ) {
        // A running animation is stopped at its current point; its remaining time is added to the next one
        vehicleAnimators[id]?.takeIf { it.isStarted }?.let { previousAnimator ->
            lastPositions[id] = previousAnimator.animatedValue as Point
            // For example, a move cut short at fraction 0.25 has (1 - 0.25) * 800 = 600 ms left,
            // so the next move runs 600 + 800 = 1400 ms.
            animationDurations[id] =
                ((1 - previousAnimator.animatedFraction) * ANIMATION_DURATION_MS).toLong()
            previousAnimator.cancel()
        }

        // Runs only when a start point exists; a first position has nothing to animate from.
        lastPositions[id]?.let { oldPoint ->
            ValueAnimator()
                .apply {
                    setObjectValues(oldPoint, newPoint)
                    // The evaluator gets the old-to-new distance up front, so each frame only
                    // needs the fraction.
                    setEvaluator(
                        VehiclePointEvaluator(
                            distance = TurfMeasurement.distance(oldPoint, newPoint),
                        ),
                    )
                    addUpdateListener { animator -> updateVehiclePosition(style, id, animator) }
                    duration = getStoredDuration(id) + ANIMATION_DURATION_MS
                    // The leftover is dropped once it has been used, so it is counted only once.
                    animationDurations.remove(id)
                    start()
                }
                .also { newAnimator -> vehicleAnimators[id] = newAnimator }
        }

        // Read before lastPositions is overwritten; it is true only when the map had no entry for
        // this id.
        val isFirstPosition = lastPositions[id] == null
        lastPositions[id] = newPoint

        // Shows both layers. On a vehicle's first call neither layer exists yet, because
        // updateVehicles adds them after this call.
        listOf(getVehicleLayerId(id), getPulseLayerId(id)).let { allLayerIds ->
            style.getLayers(*allLayerIds.toTypedArray()).forEach { layer ->
                layer.visibility(visibility = Visibility.VISIBLE)
            }
        }

        // A first position gets no animator, so the source is set here directly.
        if (isFirstPosition) {
            style.setGeoJsonFeatureCollection(getVehicleSourceId(id), createFeatureCollection(newPoint, id),
            )
        }
    }

    /**
     * Wraps the point in one feature. The feature carries the matcher property the symbol layer
     * tests, a clickable flag, and the vehicle id under fixed keys.
     */
    private fun createFeatureCollection(
        point: Point,
        id: String,
    ) = Feature.fromGeometry(point).apply {
        addStringProperty(getMatcherPropertyKey(id), getMatcherIconValue(id))
        addBooleanProperty("clickable_feature", true)
        addStringProperty("tappable_feature_id", id)
    }.let {
        FeatureCollection.fromFeatures(listOf(it))
    }

    /**
     * Removes every BASE_ID layer before the sources, since Mapbox won't remove a source that a
     * layer still uses. It then cancels all animators, empties the per-vehicle maps and detaches
     * every pulse listener. Icon images are left in the style, and updateVehicles reuses them on
     * this style.
     */
    fun clearVehicleLayers(style: Style) {
        style.styleLayers.filter { it.id.startsWith(BASE_ID) }.forEach {
            style.removeStyleLayer(it.id)
        }
        val sourceList = style.styleSources.filter { it.id.startsWith(BASE_ID) }
        sourceList.forEach {
            style.removeStyleSource(it.id)
        }
        frameScheduler.stop()
        vehicleAnimators.values.forEach {
            it.cancel()
        }
        vehicleAnimators.clear()
        lastPositions.clear()
        animationDurations.clear()
        pulseListeners.values.forEach(frameScheduler::removeValueListener)
        pulseListeners.clear()
    }

    /**
     * Vehicles with no position are skipped and keep whatever is already drawn. Because the image
     * is only added when absent, a later change of colour or mode for the same id keeps the first
     * icon.
     */
    fun updateVehicles(
        resourceProvider: ResourceProvider,
        style: Style,
        vehicles: List<MapItem.Vehicle>,
    ) {
        vehicles.forEach { item ->
            val location = item.vehicle.position ?: return@forEach
            val id = item.vehicle.id
            val vehicleIconId = getVehicleIconId(id)

            if (style.getStyleImage(vehicleIconId) == null) {
                createVehicleIcon(
                    transportMode = item.transportModeDetails.transportMode,
                    resourceProvider = resourceProvider,
                    vehicleColor = item.color,
                )?.let { vehicleIcon ->
                    style.addImage(
                        vehicleIconId,
                        vehicleIcon.toBitmap(),
                    )
                } ?: run {
                    Timber.e("Drawable not added to the MapBox style - Couldn't create bitmap for image with id [$vehicleIconId]")
                }
            }

            moveVehicle(
                style = style,
                id = id,
                newPoint = location.toMapboxPoint(),
            )

            // A persistent layer is kept by Mapbox when the style changes.
            if (style.getLayer(getVehicleLayerId(id)) == null) {
                style.addPersistentLayer(
                    createSymbolLayer(
                        vehicleIconId = vehicleIconId,
                        id = id,
                    ),
                )
            }

            // The pulse circle sits below the vehicle icon. Its frame listener is registered when
            // the layer is created and replaces the vehicle's earlier one, so each vehicle has one
            // listener, on the style that holds its newest pulse layer.
            style.getLayers(getPulseLayerId(id)).takeIf { it.isEmpty() }?.let {
                style.addLayerBelow(
                    buildPulseLayer(
                        id = id,
                        vehicleColor = item.color,
                    ),
                    getVehicleLayerId(id),
                )

                pulseListeners[id]?.let(frameScheduler::removeValueListener)
                pulseListeners[id] = frameScheduler.addValueListener { radius, opacity ->
                    updatePulseLayer(
                        style = style,
                        id = id,
                        radius = radius.toDouble(),
                        opacity = opacity.toDouble(),
                    )
                }
            }

            // Runs once per vehicle in the list, after that vehicle's pulse listener is in place.
            frameScheduler.start()
        }
    }
}
