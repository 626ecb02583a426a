/*
 * One-off events the pickup view model emits for the screen to handle.
 */
package no.calvadex.app.feature.profile.pickup

sealed class PickupIntent {
    data class TicketPickedUp(val ticketId: String) : PickupIntent()

    data object ShowUpdateAppIntent : PickupIntent()
}
