/*
 * Holds the tutorial screen's whole state as one immutable data class value.
 */
package no.calvadex.app.feature.fentetix.common.tutorial

import androidx.annotation.DrawableRes
import no.renbeto.ds.view.dialogs.DialogContent

/**
 * isSubscribedTopic and dialogState default to null, so callers may leave them out.
 */
data class FenteTixTutorialViewState(
    val landingInstruction: FenteTixTutorialInstruction,
    val tutorialInstructions: List<FenteTixTutorialInstruction>,
    val tutorialPagerIndex: Int,
    val inTutorialMode: Boolean,
    val primaryButtonText: String,
    @DrawableRes val howToRideIcon: Int,
    val isSubscribedTopic: Boolean? = null,
    val dialogState: DialogContent? = null,
)
