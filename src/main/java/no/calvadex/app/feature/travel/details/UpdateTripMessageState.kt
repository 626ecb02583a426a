/*
 * Holds what the trip update message shows, its reload state, and its fade-out delay.
 */
package no.calvadex.app.feature.travel.details

import no.renbeto.ds.view.buttons.LoadingState

data class UpdateTripMessageState(
    val show: Boolean,
    val reloadState: LoadingState,
    val lastUpdateText: String,
    val delayFadeOut: Int = 1500,
)
