/*
 * Stores a single preview lambda in an object. It renders FromSearchCard with a sample place name
 * and an empty click handler.
 */
package app.compose.search

import androidx.compose.runtime.Composable

// Preview content for FromSearchCard
internal object FromSearchCardSingletons {
    val previewLambda: @Composable () -> Unit = { searchCardPreviewContent() }

    @Composable
    private fun searchCardPreviewContent() {
        FromSearchCard(
            name = "Jernbanetorget",
            onFromClicked = {},
        )
    }
}
