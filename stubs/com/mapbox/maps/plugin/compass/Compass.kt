// Stand-in for the Mapbox Maps SDK (not served; a renderer): keeps the compass margins; draws nothing.
package com.mapbox.maps.plugin.compass

import com.mapbox.maps.MapView

class CompassPlugin {
    private var top = 0f
    private var right = 0f
    fun setMarginTop(margin: Float) {
        top = margin
    }
    fun setMarginRight(margin: Float) {
        right = margin
    }
    fun updateSettings(block: CompassPlugin.() -> Unit) = block()
}

private val plugins = java.util.WeakHashMap<MapView, CompassPlugin>()

val MapView.compass: CompassPlugin get() = plugins.getOrPut(this) { CompassPlugin() }
