// Stand-in for the Mapbox Maps SDK (not served; a renderer): the layer keeps what its DSL sets, draws nothing.
package com.mapbox.maps.extension.style.layers.generated

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility

interface SymbolLayerDsl {
    fun iconOpacityTransition(block: com.mapbox.maps.extension.style.types.StyleTransition.Builder.() -> Unit): SymbolLayer
    fun iconImage(iconImage: Any): SymbolLayer
    fun iconAllowOverlap(iconAllowOverlap: Any): SymbolLayer
    /**
     * This takes Any, so no IconAnchor type is required, unlike the SDK.
     */
    fun iconAnchor(iconAnchor: Any): SymbolLayer
    fun iconOpacity(iconOpacity: Any): SymbolLayer
    fun iconSize(iconSize: Any): SymbolLayer
    fun iconIgnorePlacement(iconIgnorePlacement: Any): SymbolLayer
    fun iconOffset(iconOffset: Any): SymbolLayer
    fun textColor(textColor: Any): SymbolLayer
    fun textOffset(textOffset: Any): SymbolLayer
    fun textField(textField: Any): SymbolLayer
    fun textAllowOverlap(textAllowOverlap: Any): SymbolLayer
    fun textOpacity(textOpacity: Any): SymbolLayer
    fun textAnchor(textAnchor: Any): SymbolLayer
    fun textSize(textSize: Any): SymbolLayer
    fun textIgnorePlacement(textIgnorePlacement: Any): SymbolLayer
    fun textHaloWidth(textHaloWidth: Any): SymbolLayer
    fun textHaloColor(textHaloColor: Any): SymbolLayer
    fun textHaloBlur(textHaloBlur: Any): SymbolLayer
    fun filter(filter: Expression): SymbolLayer
    fun minZoom(minZoom: Double): SymbolLayer
    fun visibility(visibility: Visibility): SymbolLayer
}

/**
 * Each setter stores its value unchecked under the style property name; the SDK's setters take
 * only typed values or expressions, not Any.
 */
class SymbolLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId), SymbolLayerDsl {
    override fun getType() = "symbol"
    override fun iconOpacityTransition(block: com.mapbox.maps.extension.style.types.StyleTransition.Builder.() -> Unit) =
        apply { set("icon-opacity-transition", com.mapbox.maps.extension.style.types.StyleTransition.Builder().apply(block).build()) }
    override fun iconImage(iconImage: Any) = apply { set("icon-image", iconImage) }
    override fun iconAllowOverlap(iconAllowOverlap: Any) = apply { set("icon-allow-overlap", iconAllowOverlap) }
    override fun iconAnchor(iconAnchor: Any) = apply { set("icon-anchor", iconAnchor) }
    override fun iconOpacity(iconOpacity: Any) = apply { set("icon-opacity", iconOpacity) }
    override fun iconSize(iconSize: Any) = apply { set("icon-size", iconSize) }
    override fun iconIgnorePlacement(iconIgnorePlacement: Any) = apply { set("icon-ignore-placement", iconIgnorePlacement) }
    override fun iconOffset(iconOffset: Any) = apply { set("icon-offset", iconOffset) }
    override fun textColor(textColor: Any) = apply { set("text-color", textColor) }
    override fun textOffset(textOffset: Any) = apply { set("text-offset", textOffset) }
    override fun textField(textField: Any) = apply { set("text-field", textField) }
    override fun textAllowOverlap(textAllowOverlap: Any) = apply { set("text-allow-overlap", textAllowOverlap) }
    override fun textOpacity(textOpacity: Any) = apply { set("text-opacity", textOpacity) }
    override fun textAnchor(textAnchor: Any) = apply { set("text-anchor", textAnchor) }
    override fun textSize(textSize: Any) = apply { set("text-size", textSize) }
    override fun textIgnorePlacement(textIgnorePlacement: Any) = apply { set("text-ignore-placement", textIgnorePlacement) }
    override fun textHaloWidth(textHaloWidth: Any) = apply { set("text-halo-width", textHaloWidth) }
    override fun textHaloColor(textHaloColor: Any) = apply { set("text-halo-color", textHaloColor) }
    override fun textHaloBlur(textHaloBlur: Any) = apply { set("text-halo-blur", textHaloBlur) }
    override fun filter(filter: Expression) = apply { set("filter", filter) }
    override fun minZoom(minZoom: Double) = apply { set("minzoom", minZoom) }
    override fun visibility(visibility: Visibility) = apply { set("visibility", visibility) }
}

fun symbolLayer(layerId: String, sourceId: String, block: SymbolLayerDsl.() -> Unit): SymbolLayer =
    SymbolLayer(layerId, sourceId).apply(block)
