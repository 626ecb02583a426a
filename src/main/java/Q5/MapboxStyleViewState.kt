/*
 * Screen state: the typed style URL and each button's loading state, defaulting to empty and
 * Default.
 */
package Q5

import no.renbeto.ds.view.buttons.LoadingState

data class MapboxStyleViewState(
    val progressButtonState: LoadingState = LoadingState.Default,
    val secondaryButtonState: LoadingState = LoadingState.Default,
    val styleUrl: String =  ""
)
