/*
 * Holds a ready-made composable lambda that draws AddressFavouriteContent with fixed text, so the
 * screen can be shown without real data.
 */
package no.calvadex.app.feature.favourites.addressfavourite

import androidx.compose.runtime.Composable
import no.renbeto.ds.view.buttons.LoadingState

object AddressFavouriteComposables {
    /**
     * All callbacks do nothing and the list is empty, so tapping in this rendering changes no
     * state.
     */
    val savedMessageLambda: @Composable () -> Unit = {
        AddressFavouriteContent(
            "Bestemor er lagret som favoritt",
            null,
            "Error message",
            null,
            {},
            {},
            emptyList(),
            {},
            LoadingState.Default,
            false,
            false,
        )
    }
}
