// Stand-in for the Mapbox Maps SDK (not served; a renderer): the source holds its GeoJSON data, draws nothing.
package com.mapbox.maps.extension.style.sources.generated

import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.maps.extension.style.sources.Source

class GeoJsonSource private constructor(builder: Builder) : Source(builder.sourceId) {
    var data: FeatureCollection? = builder.data
        private set
    val cluster: Boolean = builder.cluster
    val clusterRadius: Long = builder.clusterRadius

    override fun getType() = "geojson"

    /**
     * Here the new data is only held; in the Mapbox SDK it is also handed to the map's style,
     * which redraws the source.
     */
    fun feature(value: Feature): GeoJsonSource = apply { data = FeatureCollection.fromFeature(value) }

    fun featureCollection(value: FeatureCollection): GeoJsonSource = apply { data = value }

    class Builder(val sourceId: String) {
        internal var data: FeatureCollection? = null
        internal var cluster = false
        internal var clusterRadius = 50L
        fun feature(value: Feature) = apply { data = FeatureCollection.fromFeature(value) }
        fun featureCollection(value: FeatureCollection) = apply { data = value }
        fun cluster(value: Boolean) = apply { cluster = value }
        fun clusterRadius(value: Long) = apply { clusterRadius = value }
        fun build() = GeoJsonSource(this)
    }
}
