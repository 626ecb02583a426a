/*
 * Builds the list rows shown under an on-demand trip from string resources, each wired to a
 * handler given at construction. The two notification rows differ only in their text and both call
 * onNotifications. The contact row has an external-link trailing style; every other row has a
 * navigation button.
 */
package no.calvadex.app.feature.travel.drt.trip

import no.calvadex.app.R
import no.calvadex.app.common.android.ResourceProvider
import no.renbeto.ds.view.cells.ItemStyle
import no.renbeto.ds.view.list.ListItem

/** The rows under an on-demand trip, each calling its handler when tapped. */
class BottomSheetActions(
    private val resourceProvider: ResourceProvider,
    private val onTripStatusInfo: () -> Unit,
    private val onNewTrip: () -> Unit,
    private val onNotifications: () -> Unit,
    private val onContact: () -> Unit,
) {
    fun tripStatusItem(): ListItem = item(R.string.drt_trip_status_info, onTripStatusInfo)

    fun notificationsOnItem(): ListItem = item(R.string.drt_notifications_on, onNotifications)

    fun notificationsOffItem(): ListItem = item(R.string.drt_notifications_off, onNotifications)

    fun newTripItem(): ListItem = item(R.string.drt_new_trip, onNewTrip)

    fun contactItem(): ListItem =
        ListItem.NormalItem(
            text = resourceProvider.getString(R.string.drt_contact),
            trailing = ItemStyle.Trailing.LinkExternal,
            onClick = onContact,
        )

    /**
     * Shared builder for the navigation-style rows; text is a string resource id, resolved through
     * the resource provider each time a row is built.
     */
    private fun item(text: Int, onClick: () -> Unit): ListItem =
        ListItem.NormalItem(
            text = resourceProvider.getString(text),
            trailing = ItemStyle.Trailing.TrailingNavButton,
            onClick = onClick,
        )
}
