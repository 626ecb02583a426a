/*
 * Represents bike delivery events: none, or a delivered-notification click for one rental.
 */
package no.calvadex.app.feature.fentetix.common.usecases

sealed class BikeDeliveryEvent {
    data object None : BikeDeliveryEvent()
    data class BikeDeliveredNotificationClicked(val rentalId: String) : BikeDeliveryEvent()
}
