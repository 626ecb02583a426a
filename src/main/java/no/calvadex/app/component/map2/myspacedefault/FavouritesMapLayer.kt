/*
 * Binds non-stop favourite items to a Mapbox style under one layer id and one source id, targeting
 * the Stop layer type. bind adds the latest list to the style through MapboxFavouriteFactory.
 * updateItems replaces that list and, once a style is set, updates the source rather than adding
 * the layer again.
 */
package no.calvadex.app.component.map2.myspacedefault

import android.content.Context
import androidx.annotation.MainThread
import com.mapbox.maps.Style
import no.calvadex.app.component.map2.LayerType
import no.calvadex.app.component.map2.MapBinding
import no.calvadex.app.feature.map.item.MapItem
import no.calvadex.app.feature.map.item.MapboxFavouriteFactory

public class FavouritesMapLayer(private val data: List<MapItem.Favourite>) : MapBinding {
    public override val layerIds: List<String>
        get() = listOf("favourite")
    public override val sourceIds: List<String>
        get() = listOf("favouritesource")
    public override val bindingTarget: LayerType
        get() = LayerType.Stop

    public override var context: Context? = null
    public override var style: Style? = null

    /**
     * Starts as the constructor list. updateItems replaces it, and bind reads it.
     */
    private var latest: List<MapItem.Favourite> = data

    public val items: List<MapItem.Favourite>
        get() = data

    @MainThread
    public override fun unbind(style: Style): Unit = super.unbind(style)

    public override fun bind(style: Style, context: Context) {
        super.bind(style, context)
        // Drawing latest rather than the constructor list means items received before any style
        // existed appear on the first bind.
        MapboxFavouriteFactory.addToStyle(context, style, latest)
    }

    public fun updateItems(updatedList: List<MapItem.Favourite>) {
        // The newest list is kept, so bind later draws it even when no style is set yet.
        latest = updatedList
        style?.let {
            MapboxFavouriteFactory.updateSource(it, updatedList)
        }
    }
}
