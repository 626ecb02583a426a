/*
 * Supplies sample content for the preview of StopPlaceFavouriteContent as a composable lambda held
 * in an object. Every callback is a no-op and the values are fixed, showing the logged-in branch,
 * an error message and the save button with an empty line list.
 */
package no.calvadex.app.feature.favourites.stopplace

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.datasource.LoremIpsum
import no.renbeto.ds.view.buttons.LoadingState

object StopPlaceFavouriteContentSingletons {

    val favouriteContentLambda: @Composable () -> Unit = {
        val onLoginClicked: () -> Unit = {}
        val buttonChangedAction: (LoadingState) -> Unit = { _ -> }
        val addClicked: () -> Unit = {}
        val stops = LoremIpsum(20).values.joinToString()
        StopPlaceFavouriteContent(
            header = "Bestemor er lagret som favoritt",
            description = stops,
            errorMessage = "Error message",
            saveClicked = {},
            onAnimationEnd = buttonChangedAction,
            progressButtonState = LoadingState.Default,
            isLoggedIn = true,
            onLoginClicked = onLoginClicked,
            lineFavourites = listOf(),
            onAddLineFavouritesClicked = addClicked,
            showAddButton = true,
            isLoading = false,
        )
    }
}
