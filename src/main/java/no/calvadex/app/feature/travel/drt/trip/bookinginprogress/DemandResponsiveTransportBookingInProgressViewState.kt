package no.calvadex.app.feature.travel.drt.trip.bookinginprogress

import no.renbeto.ds.view.dialogs.DialogContent

/**
 * The state of the booking in progress screen.
 *
 * @property text the text to display on the screen.
 * @property hasNetwork whether the device has network or not
 * @property isCancellationAllowed whether the booking is cancellable or not
 * @property animationState the animation state
 * @property dialogState the state of the dialog to display
 */
internal data class DemandResponsiveTransportBookingInProgressViewState(
    val text: String,
    val isCancellationAllowed: Boolean,
    val hasNetwork: Boolean,
    val animationState: AnimationState = AnimationState.Started(),
    val dialogState: DialogContent? = null,
)
