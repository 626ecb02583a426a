/*
 * Draws stop places on the "stopPlace" layer from "stopPlaceSource" and picks images by dark mode.
 * bind adds everything to the style with addToStyle, while later list changes go through
 * updateStyleImages on the style already held.
 */
package no.calvadex.app.component.map2.myspacedefault

import android.content.Context
import com.mapbox.maps.Style
import monitoring.datadog.AppLogger
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.component.map2.LayerType
import no.calvadex.app.component.map2.MapBinding
import no.calvadex.app.feature.map.item.MapItem
import no.calvadex.app.feature.map.item.MapboxStopFactory
import theme.isDarkMode

class StopPlaceMapLayer(
    private var data: List<MapItem.StopPlace>,
    private val resourceProvider: ResourceProvider,
    private val appLogger: AppLogger,
) : MapBinding {
    override val bindingTarget: LayerType get() = LayerType.Stop
    override val layerIds: List<String> get() = listOf("stopPlace")
    override val sourceIds: List<String> get() = listOf("stopPlaceSource")
    override var style: Style? = null
    override var context: Context? = null

    override fun bind(
        style: Style,
        context: Context,
    ) {
        super.bind(style, context)
        // Dark mode is read from the context passed to bind, not from the stored field.
        MapboxStopFactory.addToStyle(style, resourceProvider, data, appLogger, context.isDarkMode)
    }

    /**
     * updatedList is kept, so a later bind draws the latest list.
     */
    fun updateStopPlaces(updatedList: List<MapItem.StopPlace>) {
        data = updatedList
        // Without a style, only the stored list changes.
        style?.let {
            // With no stored context, isDarkMode falls back to false.
            MapboxStopFactory.updateStyleImages(it, resourceProvider, updatedList, appLogger, context?.isDarkMode ?: false)
        }
    }
}
