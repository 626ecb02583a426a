/*
 * Holds a preview lambda that shows alroTixContent with an event handler that ignores every
 * action.
 */
package app.alrotix.confirmation

import androidx.compose.runtime.Composable

internal object InformationComposableSingletons {
    @Suppress("ktlint:standard:backing-property-naming")
    val `lambda-1`: @Composable () -> Unit = {
        PreviewInformationContent()
    }

    @Composable
    private fun PreviewInformationContent() = alroTixContent(onViewEvent = {})
}
