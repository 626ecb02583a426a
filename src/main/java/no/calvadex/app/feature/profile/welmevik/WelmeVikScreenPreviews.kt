/*
 * Holds three composable lambdas that render WelmeVikScreen with an empty trip list and no-op
 * callbacks. They differ only in the loading and search flags, covering loading, empty content and
 * search shown. None of them allows adding a trip from input.
 */
package no.calvadex.app.feature.profile.welmevik

import androidx.compose.runtime.Composable
import kotlin.collections.emptyList

object WelmeVikScreenPreviews {

    val loadingPreview = @Composable {
        WelmeVikScreen(
            tripsList = emptyList(),
            isLoading = true,
            onQueryChange = {},
            onAddClick = {},
            showSearch = false,
            canAddTripFromInput = false
        )
    }

    // Empty content
    val emptyPreview = @Composable {
        WelmeVikScreen(
            tripsList = emptyList(),
            isLoading = false,
            onQueryChange = {},
            onAddClick = {},
            canAddTripFromInput = false,
            showSearch = false,
        )
    }

    // Screen preview with search shown
    val contentPreview = @Composable {
        // Unlike the other two previews, this one shows search while the list stays empty.
        WelmeVikScreen(
            tripsList = emptyList(),
            isLoading = false,
            onQueryChange = {},
            onAddClick = {},
            showSearch = true,
            canAddTripFromInput = false
        )
    }
}
