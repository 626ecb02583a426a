// Stand-in for the Mapbox Maps SDK (not served; a renderer): keeps the logo's margin; draws nothing.
package com.mapbox.maps.plugin.logo

import com.mapbox.maps.MapView

class LogoPlugin {
    var marginBottom = 0f
}

private val plugins = java.util.WeakHashMap<MapView, LogoPlugin>()

val MapView.logo: LogoPlugin get() = plugins.getOrPut(this) { LogoPlugin() }
