// Stand-in for the Mapbox Maps SDK (not served; a renderer): the layer keeps what its DSL sets, draws nothing.
package com.mapbox.maps.extension.style.layers.generated

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility

interface CircleLayerDsl {
    fun circleRadius(circleRadius: Any): CircleLayer
    fun circleEmissiveStrength(circleEmissiveStrength: Any): CircleLayer
    fun circleColor(circleColor: Any): CircleLayer
    fun circleStrokeWidth(circleStrokeWidth: Any): CircleLayer
    fun circleStrokeColor(circleStrokeColor: Any): CircleLayer
    fun circleOpacity(circleOpacity: Any): CircleLayer
    fun circleRadiusTransition(circleRadiusTransition: Any): CircleLayer
    fun circleOpacityTransition(circleOpacityTransition: Any): CircleLayer
    fun filter(filter: Expression): CircleLayer
    fun minZoom(minZoom: Double): CircleLayer
    fun visibility(visibility: Visibility): CircleLayer
}

/**
 * Every setter stores its value unchecked under the style property name, taking Any where the SDK
 * accepts only typed values such as Double or Expression.
 */
class CircleLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId), CircleLayerDsl {
    override fun getType() = "circle"
    override fun circleRadius(circleRadius: Any) = apply { set("circle-radius", circleRadius) }
    override fun circleEmissiveStrength(circleEmissiveStrength: Any) = apply { set("circle-emissive-strength", circleEmissiveStrength) }
    override fun circleColor(circleColor: Any) = apply { set("circle-color", circleColor) }
    override fun circleStrokeWidth(circleStrokeWidth: Any) = apply { set("circle-stroke-width", circleStrokeWidth) }
    override fun circleStrokeColor(circleStrokeColor: Any) = apply { set("circle-stroke-color", circleStrokeColor) }
    override fun circleOpacity(circleOpacity: Any) = apply { set("circle-opacity", circleOpacity) }
    override fun circleRadiusTransition(circleRadiusTransition: Any) = apply { set("circle-radius-transition", circleRadiusTransition) }
    override fun circleOpacityTransition(circleOpacityTransition: Any) = apply { set("circle-opacity-transition", circleOpacityTransition) }
    override fun filter(filter: Expression) = apply { set("filter", filter) }
    override fun minZoom(minZoom: Double) = apply { set("minzoom", minZoom) }
    override fun visibility(visibility: Visibility) = apply { set("visibility", visibility) }
}

fun circleLayer(layerId: String, sourceId: String, block: CircleLayerDsl.() -> Unit): CircleLayer =
    CircleLayer(layerId, sourceId).apply(block)
