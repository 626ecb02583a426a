// Stand-in for the Mapbox Maps SDK (not served; a renderer): the puck's description only; no puck is drawn.
package com.mapbox.maps.plugin

import com.mapbox.maps.ImageHolder

enum class PuckBearing { HEADING, COURSE }

data class LocationPuck2D(val topImage: ImageHolder? = null, val bearingImage: ImageHolder? = null)
