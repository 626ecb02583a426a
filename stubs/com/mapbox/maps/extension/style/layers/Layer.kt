// Stand-in for the Mapbox Maps SDK (not served; a renderer): layers hold their properties, draw nothing.
package com.mapbox.maps.extension.style.layers

import com.mapbox.maps.LayerPosition
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility

abstract class Layer(val layerId: String, val sourceId: String) {
    val properties = linkedMapOf<String, Any?>()

    abstract fun getType(): String

    open fun visibility(visibility: Visibility): Layer = apply { set("visibility", visibility) }

    protected fun set(name: String, value: Any?) {
        properties[name] = value
    }
}

fun Style.getLayer(layerId: String): Layer? = layers.firstOrNull { it.layerId == layerId }

fun Style.addPersistentLayer(layer: Layer, position: LayerPosition? = null) {
    // A layer whose id is already present is added again here; the SDK rejects it.
    insertLayer(layer, position)
}

fun Style.addLayerBelow(layer: Layer, below: String?) = addPersistentLayer(layer, LayerPosition(null, below, null))
