/*
 * Holds two composable lambdas as values in an object, so each is built once and shared by every
 * caller. backsideContent centers a fixed-width illustration across the full width of whatever
 * Column it runs in. backsidePreviewContent renders TicketControlItemBack inside padding for
 * previews.
 */
package no.calvadex.app.feature.ticket.control.ui

import no.calvadex.app.feature.ticket.control.TicketControlItemBack
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import no.calvadex.app.AppResources

internal object TicketControlBacksideSingletons {
    /**
     * Typed as a ColumnScope extension, so it can only be invoked with a ColumnScope receiver,
     * such as passed as a Column content slot.
     */
    val backsideContent: @Composable (ColumnScope.() -> Unit) =
        {
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center,
            ) {
                // The Box fills the width and centers its child, so this 200dp image stays
                // horizontally centered at any column width.
                Image(
                    painter = painterResource(AppResources.Drawables.backsideIllustration),
                    contentDescription = "",
                    modifier = Modifier.width(200.dp),
                )
            }
        }

    /**
     * Preview only. It runs TicketControlItemBack inside a Column padded by the preview dimension.
     */
    val backsidePreviewContent: @Composable (() -> Unit) =
        {
            Column(
                modifier =
                    Modifier
                        .padding(
                            dimensionResource(AppResources.Dimens.previewPadding),
                        ),
            ) {
                // Called with no arguments, so every parameter it takes has a default.
                TicketControlItemBack()
            }
        }
}
