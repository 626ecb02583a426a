/*
 * Exposes a composable content lambda that renders one see-all-tickets item with squared set to
 * true.
 */
package brivolix

import androidx.compose.runtime.Composable

object BrivoLixMoreThanSingletons {
    val seeAllTicketsContent: @Composable () -> Unit = @Composable { seeAllTicketsButton() }

    @Composable
    private fun seeAllTicketsButton() = SmallTicketMoreThanOneTicketItem(
        text = "Se alle billettene (5)",
        squared = true,
        onClick = { onSeeAllTicketsClick() }
    )

    /**
     * The body is empty, so clicking the item has no effect.
     */
    private fun onSeeAllTicketsClick() {
    }
}
