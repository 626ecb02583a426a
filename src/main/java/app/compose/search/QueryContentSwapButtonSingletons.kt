/*
 * Exposes one composable lambda that shows QueryContentSwapButton with an empty content
 * description and a swap callback that does nothing.
 */
package app.compose.search

import androidx.compose.runtime.Composable

internal object QueryContentSwapButtonSingletons {
    val swapButtonLambda = @Composable {
        SwapButtonPreview()
    }

    @Composable
    private fun SwapButtonPreview() {
        QueryContentSwapButton(
            swapButtonContentDescription = "",
            onSwapQueryPlaces = ::onSwapClicked,
        )
    }

    private fun onSwapClicked() {}
}
