/*
 * Binds one public event onto a Mapbox style as the PublicEvent layer type. Bind first runs the
 * interface's default bind, then has MapboxPublicEventFactory add the event to the style; unbind
 * only defers to the default. The layer id list is a single fixed string, while source ids come
 * from the factory's tracked list.
 */
package map.event

import android.content.Context
import androidx.annotation.CallSuper
import app.fetch.PublicEvent
import com.mapbox.maps.Style
import no.calvadex.app.component.map2.LayerType
import no.calvadex.app.component.map2.MapBinding
import no.calvadex.app.feature.map.item.MapboxPublicEventFactory

internal class MapEventItem(private val event: PublicEvent) : MapBinding {
    override var style: Style? = null
    override var context: Context? = null

    override val bindingTarget = LayerType.PublicEvent

    override val layerIds: List<String> = listOf("PUBLIC_EVENT_")

    override val sourceIds: List<String> = MapboxPublicEventFactory.trackedSourceIds

    @CallSuper
    override fun unbind(style: Style) {
        super.unbind(style)
    }

    override fun bind(
        style: Style,
        context: Context,
    ) {
        super.bind(style, context)
        MapboxPublicEventFactory.addToStyle(context, style, event)
    }
}
