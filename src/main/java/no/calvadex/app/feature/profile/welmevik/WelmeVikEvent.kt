/*
 * Screen events sent once each; SavedTripDeleted carries text to announce and the deleted trip id.
 */
package no.calvadex.app.feature.profile.welmevik

sealed class WelmeVikEvent private constructor() {

    data class SavedTripDeleted(
        val accessibilityAnnouncement: String,
        val deletedTripId: String?,
    ) : WelmeVikEvent()
}
