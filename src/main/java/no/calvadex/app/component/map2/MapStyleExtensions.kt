package no.calvadex.app.component.map2

import com.mapbox.geojson.FeatureCollection
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.getSourceAs
import timber.log.Timber

/**
 * Clears all GeoJSON sources starting with a prefix.
 *
 *
 * @param idPrefix id prefix for filter
 */
fun Style.clearGeoJsonSourcesWithPrefix(idPrefix: String) {
    styleSources
        .filter { it.id.startsWith(idPrefix) }
        .forEach {
            // Sources are emptied rather than removed, so layers that use them stay valid; ids
            // that are not GeoJSON sources give null and are skipped.
            getSourceAs<GeoJsonSource>(it.id)?.featureCollection(FeatureCollection.fromFeatures(emptyList()))
        }
}

/**
 * Removes all style layers and sources with specified id prefix.
 *
 *
 * @param idPrefix id prefix for filter
 */
fun Style.removeStylesWithPrefix(idPrefix: String) {
    // Layers are removed before sources so that no remaining layer still uses a source when it is
    // removed.
    styleLayers
        .filter { it.id.startsWith(idPrefix) }
        .forEach {
            val result = removeStyleLayer(it.id)
            if (result.isError) {
                // A failed removal is only logged, and the loop goes on with the next id.
                Timber.Forest.d("Style layer removing error: ${result.error}")
            }
        }
    styleSources
        .filter { it.id.startsWith(idPrefix) }
        .forEach {
            val result = removeStyleSource(it.id)
            if (result.isError) {
                Timber.Forest.d("Style source removing error: ${result.error}")
            }
        }
}
