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
     * Always the list given at construction; updateItems sends new lists to the map but never
     * changes this.
     */
    public val items: List<MapItem.Favourite>
        get() = data

    @MainThread
    public override fun unbind(style: Style): Unit = super.unbind(style)

    public override fun bind(style: Style, context: Context) {
        super.bind(style, context)
        MapboxFavouriteFactory.addToStyle(context, style, data)
    }

    public fun updateItems(updatedList: List<MapItem.Favourite>) {
        // With no style yet the update is dropped, not kept; onBind later draws only the
        // constructor list.
        style?.let {
            MapboxFavouriteFactory.updateSource(it, updatedList)
        }
    }
}
