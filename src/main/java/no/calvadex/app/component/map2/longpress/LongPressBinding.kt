/*
 * Draws the long-press marker on a Mapbox style by passing the stored point and optional
 * reverse-search result to LongPressMapboxFactory. bind runs the MapBinding default first, keeps
 * the style and context, and then adds the marker, while unbind only runs the MapBinding default.
 */
package no.calvadex.app.component.map2.longpress

import android.content.Context
import androidx.annotation.UiThread
import com.mapbox.maps.Style
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import location2.GeoPoint
import no.calvadex.app.component.map2.LayerType
import no.calvadex.app.component.map2.MapBinding

/**
 * A Mapbox binding for a long press.
 */
@Serializable
class LongPressBinding(
    private val point: GeoPoint,
    private val reverseSearch: ReverseSearchResult?,
) : MapBinding {
    /**
     * Null until bind assigns it.
     */
    @Contextual
    override var context: Context? = null

    @Contextual
    override var style: Style? = null

    override val bindingTarget: LayerType
        get() = LayerType.LongPress

    /**
     * The layer and source ids are fixed strings, so every instance reports the same ones.
     */
    override val layerIds: List<String>
        get() = listOf("longpress")

    override val sourceIds: List<String>
        get() = listOf("longpresssource")

    @UiThread
    override fun unbind(style: Style) {
        super.unbind(style)
    }

    override fun bind(
        style: Style,
        context: Context,
    ) {
        super.bind(style, context)
        this.style = style
        this.context = context
        bindMap(context, style)
    }

    private fun bindMap(
        context: Context,
        style: Style,
    ) {
        LongPressMapboxFactory.addLongPressToStyle(context, style, point, reverseSearch)
    }
}
