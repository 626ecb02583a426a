// Stand-in for the Mapbox Maps SDK (not served; a renderer): the opt-in marker of its experimental API.
package com.mapbox.maps

@RequiresOptIn
annotation class MapboxExperimental
