// Stand-in for the Mapbox Maps SDK (not served; a renderer): holds the style's layers, sources and images, draws nothing.
package com.mapbox.maps

import android.graphics.Bitmap
import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.None
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.sources.Source

class StyleObjectInfo(val id: String, val type: String)

class LayerPosition(val above: String?, val below: String?, val at: Int?)

class Style {
    /** The address of the style last loaded. */
    var styleURI: String = ""
        internal set
    internal val layers = mutableListOf<Layer>()
    internal val sources = linkedMapOf<String, Source>()
    private val images = linkedMapOf<String, Bitmap>()

    val styleLayers: List<StyleObjectInfo> get() = layers.map { StyleObjectInfo(it.layerId, it.getType()) }
    val styleSources: List<StyleObjectInfo> get() = sources.values.map { StyleObjectInfo(it.sourceId, it.getType()) }

    /**
     * Gives back the stored Bitmap itself, where the SDK returns its own Image type.
     */
    fun getStyleImage(imageId: String): Bitmap? = images[imageId]

    fun addImage(imageId: String, bitmap: Bitmap): Expected<String, None> {
        images[imageId] = bitmap
        return Expected(null, None)
    }

    fun removeStyleImage(imageId: String): Expected<String, None> =
        if (images.remove(imageId) != null) Expected(null, None) else Expected("image $imageId not found", null)

    fun removeStyleLayer(layerId: String): Expected<String, None> =
        if (layers.removeAll { it.layerId == layerId }) Expected(null, None) else Expected("layer $layerId not found", null)

    fun removeStyleSource(sourceId: String): Expected<String, None> =
        if (sources.remove(sourceId) != null) Expected(null, None) else Expected("source $sourceId not found", null)

    fun moveStyleLayer(layerId: String, layerPosition: LayerPosition?): Expected<String, None> {
        val layer = layers.firstOrNull { it.layerId == layerId } ?: return Expected("layer $layerId not found", null)
        layers.remove(layer)
        insertLayer(layer, layerPosition)
        return Expected(null, None)
    }

    internal fun insertLayer(layer: Layer, position: LayerPosition?) {
        val above = position?.above?.let { id -> layers.indexOfFirst { it.layerId == id } }?.takeIf { it >= 0 }
        val below = position?.below?.let { id -> layers.indexOfFirst { it.layerId == id } }?.takeIf { it >= 0 }
        when {
            above != null -> layers.add(above + 1, layer)
            below != null -> layers.add(below, layer)
            position?.at != null -> layers.add(position.at.coerceIn(0, layers.size), layer)
            else -> layers.add(layer)
        }
    }
}
