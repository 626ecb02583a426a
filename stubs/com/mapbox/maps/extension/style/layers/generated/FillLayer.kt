// Stand-in for the Mapbox Maps SDK (not served; a renderer): the layer keeps what its DSL sets, draws nothing.
package com.mapbox.maps.extension.style.layers.generated

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility

interface FillLayerDsl {
    fun fillEmissiveStrength(fillEmissiveStrength: Any): FillLayer
    fun fillColor(fillColor: Any): FillLayer
    fun fillOpacity(fillOpacity: Any): FillLayer
    fun filter(filter: Expression): FillLayer
    fun minZoom(minZoom: Double): FillLayer
    fun visibility(visibility: Visibility): FillLayer
}

/**
 * Setters store any value unchecked under the property name, where the SDK takes only typed values
 * or expressions.
 */
class FillLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId), FillLayerDsl {
    override fun getType() = "fill"
    override fun fillEmissiveStrength(fillEmissiveStrength: Any) = apply { set("fill-emissive-strength", fillEmissiveStrength) }
    override fun fillColor(fillColor: Any) = apply { set("fill-color", fillColor) }
    override fun fillOpacity(fillOpacity: Any) = apply { set("fill-opacity", fillOpacity) }
    override fun filter(filter: Expression) = apply { set("filter", filter) }
    override fun minZoom(minZoom: Double) = apply { set("minzoom", minZoom) }
    override fun visibility(visibility: Visibility) = apply { set("visibility", visibility) }
}

fun fillLayer(layerId: String, sourceId: String, block: FillLayerDsl.() -> Unit): FillLayer =
    FillLayer(layerId, sourceId).apply(block)
