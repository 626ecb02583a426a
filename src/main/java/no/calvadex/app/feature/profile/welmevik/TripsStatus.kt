/*
 * Sealed set of three trip-list states: Idle, Loading and Empty.
 */
package no.calvadex.app.feature.profile.welmevik

sealed class TripsStatus {
    object Idle : TripsStatus()

    object Loading : TripsStatus()

    object Empty : TripsStatus()
}
