/*
 * Draws favourite stop places into a Mapbox style under one layer id and one source id, targeting
 * the Stop layer type. bind adds the current items to the style through
 * MapboxFavouriteStopFactory. updateItems stores a new list and, once a style is set, refreshes
 * the style images in place. currentItems starts as the constructor list, and whatever updateItems
 * last stored is what the next bind draws.
 */
package no.calvadex.app.component.map2.myspacedefault

import android.content.Context
import androidx.annotation.MainThread
import com.mapbox.maps.Style
import theme.isDarkMode
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.component.map2.LayerType
import no.calvadex.app.component.map2.MapBinding
import no.calvadex.app.feature.map.item.MapItem
import no.calvadex.app.feature.map.item.MapboxFavouriteStopFactory

public class FavouriteStopPlaceMapLayer(
    private val data: List<MapItem.FavouriteStopPlace>,
    public val resourceProvider: ResourceProvider,
) : MapBinding {
    public override val layerIds: List<String>
        get() = listOf("favouriteStopPlace")
    public override val sourceIds: List<String>
        get() = listOf("favouriteStopPlaceSource")
    public override val bindingTarget: LayerType
        get() = LayerType.Stop

    public override var context: Context? = null
    public override var style: Style? = null

    private var currentItems: List<MapItem.FavouriteStopPlace> = data

    /**
     * The constructor list until updateItems replaces it.
     */
    public val items: List<MapItem.FavouriteStopPlace>
        get() = currentItems

    @MainThread
    public override fun unbind(style: Style): Unit = super.unbind(style)

    public override fun bind(style: Style, context: Context) {
        super.bind(style, context)
        // The binding context's dark-mode state is passed as isToggleMapLayersEnabled, so the
        // drawn images follow the current theme.
        MapboxFavouriteStopFactory.addToStyle(resourceProvider, style, currentItems, isToggleMapLayersEnabled = context.isDarkMode)
    }

    public fun updateItems(updatedList: List<MapItem.FavouriteStopPlace>) {
        currentItems = updatedList
        // With no style yet the update is kept for the next bind. Unlike the favourites layer, updates redraw
        // style images rather than a source.
        style?.let {
            // Without a context, dark mode is taken as off.
            MapboxFavouriteStopFactory.updateStyleImages(
                it,
                resourceProvider,
                updatedList,
                isToggleMapLayersEnabled = if (context != null) (context as Context).isDarkMode else false,
            )
        }
    }
}
