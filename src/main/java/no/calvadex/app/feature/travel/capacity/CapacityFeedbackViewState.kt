/*
 * Immutable snapshot of the capacity feedback screen: the rendered rows and the status currently
 * chosen.
 */
package no.calvadex.app.feature.travel.capacity

import no.calvadex.lib.data.vehicle.CapacityStatus
import no.renbeto.ds.view.list.ListItem

data class CapacityFeedbackViewState(
    val items: List<ListItem.NormalItem>,
    val selectedCapacity: CapacityStatus,
)
