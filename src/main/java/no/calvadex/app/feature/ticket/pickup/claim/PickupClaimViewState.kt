package no.calvadex.app.feature.ticket.pickup.claim

import no.renbeto.ds.view.buttons.LoadingState

/**
 * View state for the Pickup Claim feature.
 *
 * @param buttonText Text displayed on the button.
 * @param onClick Callback invoked when the button is clicked.
 * @param progressButtonState Current state of the button for progress handling.
 */
data class PickupClaimViewState(
    val state: State,
    val buttonText: String,
    val onClick: () -> Unit,
    val errorMessage: String?,
    val progressButtonState: LoadingState = LoadingState.Default,
) {
    /**
     * Exactly one of these is shown at a time. Error replaces the ticket details when the code
     * cannot be claimed, and startMessage may be null, so the details can have no start message.
     */
    sealed class State {
        /**
         * Details of the ticket being picked up.
         */
        data class PickupDetails(
            val title: String,
            val code: String,
            val zone: String,
            val passenger: String,
            val startMessage: String?,
        ) : State()

        /**
         * Error state for scenarios where the pickup code cannot be claimed.
         *
         * @param imageRes Drawable resource ID for the error illustration/icon
         * @param title Heading text
         * @param description Detailed explanation of the error
         */
        data class Error(
            val imageRes: Int,
            val title: String,
            val description: String,
        ) : State()
    }
}
