/*
 * Immutable state the unlock screen renders; every field has a default, so the initial state needs
 * no arguments.
 */
package no.calvadex.app.feature.fentetix.pelbetec.ui.unlock

import app.pelbetec.PelbeTecRental

data class PelbeTecUnlockViewState(
    val pelbeTecRental: PelbeTecRental? = null,
    val pelbeTecAnimationState: UnlockUiState = UnlockUiState.Default,
    val animateProgressColorState: UnlockState = UnlockState.Default,
    val textAnimationSpeed: Int = 200,
    val mainTitle: String = "",
    val mainDescription: String = "",
)
