package no.calvadex.app.feature.travel.drt.trip.ui

import androidx.compose.runtime.Composable
import no.calvadex.app.feature.travel.drt.trip.DemandResponseTransportViewState.ETA

/**
 * Preview content for the demand responsive transport countdown card.
 */
public object DemandResponsiveTransportCountdownCardSingletons {
    /**
     * The card takes only an ETA. This one passes a sixth flag that the screen previews leave
     * out.
     */
    public val countdownPreviewLambda: @Composable (() -> Unit) = {
        DemandResponsiveTransportCountdownCard(
            state = ETA("Du blir hentet ca.", "3 min", true, true, true, true),
            toggleCountdown = { },
        )
    }
}
