/*
 * Immutable screen state holding stored trips, the loading flag, clock format and an optional
 * dialog. Trip status defaults to Empty.
 */
package no.calvadex.app.feature.profile.welmevik

import no.renbeto.ds.view.dialogs.DialogContent
import vellevo.StoredTripResult

data class WelmeVikViewState(
    val tripsList: List<StoredTripResult>,
    val isLoading: Boolean,
    val tripsStatus: TripsStatus = TripsStatus.Empty,
    val isUserClock24Hours: Boolean,
    val dialogState: DialogContent? = null,
    val showLoginNudge: Boolean = false,
)
