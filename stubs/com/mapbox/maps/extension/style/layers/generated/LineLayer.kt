// Stand-in for the Mapbox Maps SDK (not served; a renderer): the layer keeps what its DSL sets, draws nothing.
package com.mapbox.maps.extension.style.layers.generated

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility

interface LineLayerDsl {
    fun lineColor(lineColor: Any): LineLayer
    fun lineWidth(lineWidth: Any): LineLayer
    fun lineEmissiveStrength(lineEmissiveStrength: Any): LineLayer
    /**
     * This takes Any, so a value of any type is stored for line-join, where the SDK accepts only
     * its LineJoin type or an expression.
     */
    fun lineJoin(lineJoin: Any): LineLayer
    fun lineCap(lineCap: Any): LineLayer
    fun lineDasharray(lineDasharray: Any): LineLayer
    fun filter(filter: Expression): LineLayer
    fun minZoom(minZoom: Double): LineLayer
    fun visibility(visibility: Visibility): LineLayer
}

class LineLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId), LineLayerDsl {
    override fun getType() = "line"
    override fun lineColor(lineColor: Any) = apply { set("line-color", lineColor) }
    override fun lineWidth(lineWidth: Any) = apply { set("line-width", lineWidth) }
    override fun lineEmissiveStrength(lineEmissiveStrength: Any) = apply { set("line-emissive-strength", lineEmissiveStrength) }
    override fun lineJoin(lineJoin: Any) = apply { set("line-join", lineJoin) }
    override fun lineCap(lineCap: Any) = apply { set("line-cap", lineCap) }
    override fun lineDasharray(lineDasharray: Any) = apply { set("line-dasharray", lineDasharray) }
    override fun filter(filter: Expression) = apply { set("filter", filter) }
    override fun minZoom(minZoom: Double) = apply { set("minzoom", minZoom) }
    override fun visibility(visibility: Visibility) = apply { set("visibility", visibility) }
}

fun lineLayer(layerId: String, sourceId: String, block: LineLayerDsl.() -> Unit): LineLayer =
    LineLayer(layerId, sourceId).apply(block)
