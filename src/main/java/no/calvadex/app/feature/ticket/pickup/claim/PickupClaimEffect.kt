package no.calvadex.app.feature.ticket.pickup.claim

internal sealed class PickupClaimEffect {
    /**
     * View effect for the view to dismiss.
     */
    data object Dismiss : PickupClaimEffect()

    /**
     * View effect for the view to show the login flow.
     */
    data object ShowLoginFlow : PickupClaimEffect()

    /**
     * View effect for the view to prompt updating the app.
     */
    data object UpgradeClientError : PickupClaimEffect()
}
