// Stand-in for the Mapbox Maps SDK (not served; a renderer): keeps the gesture listeners; a tap on the map view clicks.
package com.mapbox.maps.plugin.gestures

import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.android.gestures.StandardScaleGestureDetector
import com.mapbox.maps.MapboxMap

interface OnMoveListener {
    fun onMoveBegin(detector: MoveGestureDetector)
    fun onMove(detector: MoveGestureDetector): Boolean
    fun onMoveEnd(detector: MoveGestureDetector)
}

interface OnScaleListener {
    fun onScaleBegin(detector: StandardScaleGestureDetector)
    fun onScale(detector: StandardScaleGestureDetector)
    fun onScaleEnd(detector: StandardScaleGestureDetector)
}

fun interface OnMapClickListener {
    fun onMapClick(point: com.mapbox.geojson.Point): Boolean
}

fun interface OnMapLongClickListener {
    fun onMapLongClick(point: com.mapbox.geojson.Point): Boolean
}

private val clickListeners = java.util.WeakHashMap<MapboxMap, MutableList<OnMapClickListener>>()
/**
 * Long-click listeners are only kept here; the SDK calls them when the user long-presses the map.
 */
private val longClickListeners = java.util.WeakHashMap<MapboxMap, MutableList<OnMapLongClickListener>>()

fun MapboxMap.addOnMapClickListener(listener: OnMapClickListener) {
    clickListeners.getOrPut(this) { mutableListOf() }.add(listener)
}

/** A click at [point]: the click listeners in the order added, until one handles it. */
internal fun MapboxMap.performClick(point: com.mapbox.geojson.Point): Boolean =
    clickListeners[this].orEmpty().toList().any { it.onMapClick(point) }

fun MapboxMap.addOnMapLongClickListener(listener: OnMapLongClickListener) {
    longClickListeners.getOrPut(this) { mutableListOf() }.add(listener)
}

/**
 * Move and scale listeners are only kept here; the SDK calls them while the user pans or pinches
 * the map.
 */
private val moveListeners = java.util.WeakHashMap<MapboxMap, MutableList<OnMoveListener>>()
private val scaleListeners = java.util.WeakHashMap<MapboxMap, MutableList<OnScaleListener>>()

fun MapboxMap.addOnMoveListener(listener: OnMoveListener) {
    moveListeners.getOrPut(this) { mutableListOf() }.add(listener)
}

fun MapboxMap.addOnScaleListener(listener: OnScaleListener) {
    scaleListeners.getOrPut(this) { mutableListOf() }.add(listener)
}
