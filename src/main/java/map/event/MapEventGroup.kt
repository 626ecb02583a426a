/*
 * Wraps one public event in a map group whose only binding draws that event.
 */
package map.event

import app.fetch.PublicEvent
import no.calvadex.app.component.map2.MapBinding
import no.calvadex.app.component.map2.MapGroup

internal class MapEventGroup(val event: PublicEvent) : MapGroup() {
    private val item = MapEventItem(event)
    override fun groupTypes(): List<MapBinding> = listOf(item)
}
