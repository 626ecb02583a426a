/*
 * Holds three fixed composable lambdas. Each one calls ticketInfoDialog with a hard-coded list of
 * icon-and-label pucks and an empty showInfoDialog callback. Every puck pairs an icon resource
 * looked up by transport mode through getModeIconRes with a tint taken from the design system's
 * transport colors. Those colors are read each time a lambda composes, not once when the object is
 * created. Nothing is shared between the lambdas, so they can be invoked in any order.
 */
package app.feature.flows

import androidx.compose.runtime.Composable
import no.renbeto.ds.themes.DesignSystemTheme
import no.renbeto.ds.view.trip.PuckContent
import no.calvadex.app.common.extensions.getModeIconRes
import travel.model.TransportMode

/**
 * Composable lambdas that show the ticket info dialog with sample travel legs.
 */
@Suppress("ClassName", "unused")
internal object TravelSuggestionComposables {
    /**
     * Two pucks: an airplane icon tinted with the transport "other" color, then a train icon
     * tinted with the train color. Because showInfoDialog is an empty lambda, any call the dialog
     * makes to it has no effect.
     */
    val lambda1: @Composable () -> Unit = {
        ticketInfoDialog(
            contents = listOf(
                PuckContent.IconAndLabel(
                    iconTint = DesignSystemTheme.getColors().transport().other(),
                    icon = getModeIconRes(TransportMode.Airplane),
                    label = "DY1355 Norwegian",
                ),
                PuckContent.IconAndLabel(
                    iconTint = DesignSystemTheme.getColors().transport().train(),
                    icon = getModeIconRes(mode = TransportMode.Train),
                    label = "F5 Sørlandsbanen",
                ),
            ),
            showInfoDialog = {},
        )
    }
    /**
     * Uses the same icon and tint pairing as lambda1, airplane with "other" and then train with
     * train, with different label text.
     */
    val lambda2: @Composable () -> Unit = {
        ticketInfoDialog(
            contents = listOf(
                PuckContent.IconAndLabel(
                    iconTint = DesignSystemTheme.getColors().transport().other(),
                    icon = getModeIconRes(mode = TransportMode.Airplane),
                    label = "F1 Vy",
                ),
                PuckContent.IconAndLabel(
                    iconTint = DesignSystemTheme.getColors().transport().train(),
                    icon = getModeIconRes(mode = TransportMode.Train),
                    label = "F4 Vy",
                ),
            ),
            showInfoDialog = {},
        )
    }
    /**
     * Five pucks. Only the first two use the train tint, while the bus icon and the last two train
     * icons take the "other" tint. This shows that the icon and the tint are chosen independently
     * for each puck.
     */
    val lambda3: @Composable () -> Unit = {
        ticketInfoDialog(
            contents = listOf(
                PuckContent.IconAndLabel(
                    iconTint = DesignSystemTheme.getColors().transport().train(),
                    icon = getModeIconRes(mode = TransportMode.Train),
                    label = "F5 Sørlandsbanen",
                ),
                PuckContent.IconAndLabel(
                    iconTint = DesignSystemTheme.getColors().transport().train(),
                    icon = getModeIconRes(mode = TransportMode.Train),
                    label = "F4 Vy",
                ),
                PuckContent.IconAndLabel(
                    iconTint = DesignSystemTheme.getColors().transport().other(),
                    icon = getModeIconRes(mode = TransportMode.Bus),
                    label = "VY170 Vy Buss",
                ),
                PuckContent.IconAndLabel(
                    iconTint = DesignSystemTheme.getColors().transport().other(),
                    icon = getModeIconRes(mode = TransportMode.Train),
                    label = "211 Brakar",
                ),
                PuckContent.IconAndLabel(
                    iconTint = DesignSystemTheme.getColors().transport().other(),
                    icon = getModeIconRes(mode = TransportMode.Train),
                    label = "NW161 NOR-WAY Bussekspress AS",
                ),
            ),
            showInfoDialog = {},
        )
    }
}
