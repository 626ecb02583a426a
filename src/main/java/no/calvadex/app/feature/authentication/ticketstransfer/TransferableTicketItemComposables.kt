/*
 * Holds two reusable composable lambdas for the ticket-transfer list: a placeholder card body
 * built from animated skeleton bars, and a column of sample items for previews. Because they are
 * stored as values in an object, callers can pass them directly wherever a composable lambda is
 * expected. The skeleton lambda has a ColumnScope receiver, so it fits a column-style content
 * slot.
 */
package no.calvadex.app.feature.authentication.ticketstransfer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import no.calvadex.app.R
import no.renbeto.ds.view.AnimatedSkeleton

internal object TransferableTicketItemComposables {
    // Placeholder content of a ticket card while the tickets are loading
    val skeletonCardContent: @Composable ColumnScope.() -> Unit = {
        Column(verticalArrangement = Arrangement.spacedBy(32.dp)) {
            Row(horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.U2))) {
                // Row weights are relative to each other. With 90 dp left after the spacing, this
                // bar gets 80 dp and the next gets 10 dp.
                AnimatedSkeleton(Modifier.weight(0.8f).fillMaxWidth())
                AnimatedSkeleton(Modifier.weight(0.1f).fillMaxWidth())
            }
            // A full-width bar sits 32 dp below the row.
            AnimatedSkeleton(Modifier.fillMaxWidth())
        }
    }

    // Sample items shown in the preview
    val previewContent: @Composable () -> Unit = {
        Column(verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.U2))) {
            // The two sample entries differ in text and in the first boolean flag. Their trailing
            // lambdas do nothing.
            TransferableTicketItem("Ruterbillett", "729 kr", "Kjøpt 23.05.2012", true, false) {}
            TransferableTicketItem("Ruterbillett", "464 kr", "Du har flyttet denne billetten 2 ganger", false, false) {}
            // The skeleton comes last, so one preview shows the loaded and loading states
            // together.
            TransferableTicketItemSkeleton()
        }
    }
}
