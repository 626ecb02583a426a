/*
 * Holds the content of a screen with one image, a title, a description and two buttons, each with
 * its own click callback.
 */
package no.calvadex.app.feature.fentetix.common.outdatedversion

import androidx.annotation.DrawableRes
import no.renbeto.ds.view.buttons.LoadingState

/**
 * Only the primary button has a loading state, which starts at Default.
 */
data class OutdatedVersionViewState(
    @DrawableRes val imageRes: Int,
    val title: String,
    val description: String,
    val primaryButtonText: String,
    val secondaryButtonText: String,
    val onPrimaryButtonClicked: () -> Unit,
    val onSecondaryButtonClicked: () -> Unit,
    val primaryButtonState: LoadingState = LoadingState.Default,
)
