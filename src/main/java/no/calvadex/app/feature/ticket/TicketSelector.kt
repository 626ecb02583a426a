/*
 * A Parcelable way to pick a ticket (current, selected, by id string or by index), so the choice
 * can be passed in Android bundles.
 */
package no.calvadex.app.feature.ticket

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class TicketSelector : Parcelable {
    @Parcelize
    object Current : TicketSelector()

    @Parcelize
    object Selected : TicketSelector()

    @Parcelize
    data class ById(val id: String) : TicketSelector()

    @Parcelize
    data class ByIndex(val index: Int) : TicketSelector()
}
