/*
 * Checks two Style extensions on a style with two GeoJSON sources, each holding one point feature,
 * and one symbol layer over each. removeStylesWithPrefix drops the layers and sources whose ids
 * begin with the prefix. clearGeoJsonSourcesWithPrefix keeps every layer and source and empties
 * only the data of the matching GeoJSON sources.
 */
package no.calvadex.app.component.map2

import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.addPersistentLayer
import com.mapbox.maps.extension.style.layers.generated.symbolLayer
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.getSourceAs
import org.junit.Assert.assertEquals
import org.junit.Test

class MapStyleExtensionsTest {
    private val stop = FeatureCollection.fromFeature(Feature.fromGeometry(Point.fromLngLat(10.75, 59.91)))

    /**
     * A new Style per call keeps the tests apart. The ids are paired so that one prefix, "pucks"
     * or "stopPlace", selects both a layer and its source.
     */
    private fun styleWithPucksAndStops() = Style().apply {
        addSource(GeoJsonSource.Builder("pucksPuckSource").featureCollection(stop).build())
        addSource(GeoJsonSource.Builder("stopPlaceSource").featureCollection(stop).build())
        addPersistentLayer(symbolLayer("pucksLayer", "pucksPuckSource") { iconAllowOverlap(true) })
        addPersistentLayer(symbolLayer("stopPlaceZoom2Layer", "stopPlaceSource") { iconAllowOverlap(true) })
    }

    @Test
    fun removingByPrefixDropsTheMatchingLayersAndSourcesOnly() {
        val style = styleWithPucksAndStops()

        style.removeStylesWithPrefix("pucks")

        assertEquals(listOf("stopPlaceZoom2Layer"), style.styleLayers.map { it.id })
        assertEquals(listOf("stopPlaceSource"), style.styleSources.map { it.id })
    }

    @Test
    fun clearingByPrefixEmptiesTheMatchingSourcesAndKeepsTheirLayers() {
        val style = styleWithPucksAndStops()

        style.clearGeoJsonSourcesWithPrefix("stopPlace")

        // The cleared source has 0 features while the other keeps its 1, and both layers remain in
        // the order they were added.
        assertEquals(0, style.getSourceAs<GeoJsonSource>("stopPlaceSource")!!.data!!.features()!!.size)
        assertEquals(1, style.getSourceAs<GeoJsonSource>("pucksPuckSource")!!.data!!.features()!!.size)
        assertEquals(listOf("pucksLayer", "stopPlaceZoom2Layer"), style.styleLayers.map { it.id })
    }
}
