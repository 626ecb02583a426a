// Stand-in for the Mapbox Maps SDK (not served; a renderer): keeps the scale bar's switch; draws nothing.
package com.mapbox.maps.plugin.scalebar

import com.mapbox.maps.MapView

class ScaleBarPlugin {
    var enabled = true
}

private val plugins = java.util.WeakHashMap<MapView, ScaleBarPlugin>()

fun MapView.getScaleBar(): ScaleBarPlugin = plugins.getOrPut(this) { ScaleBarPlugin() }
