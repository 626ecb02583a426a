// Stand-in for the Mapbox Maps SDK (not served; a renderer): sources hold their data, draw nothing.
package com.mapbox.maps.extension.style.sources

import com.mapbox.maps.Style

abstract class Source(val sourceId: String) {
    abstract fun getType(): String
}

fun Style.getSource(sourceId: String): Source? = sources[sourceId]

inline fun <reified T : Source> Style.getSourceAs(sourceId: String): T? = getSource(sourceId) as? T

fun Style.addSource(source: Source) {
    sources[source.sourceId] = source
}
