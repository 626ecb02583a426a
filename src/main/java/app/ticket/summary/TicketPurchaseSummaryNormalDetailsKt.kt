/*
 * Renders a ticket purchase summary card: a product heading, two secondary lines for travellers
 * and zones, and an optional small action button. It also has a skeleton loading state and two
 * previews. The public composable puts the private row layout inside a card whose highlight
 * follows selected. The loading variant merges its skeletons into one accessibility node that
 * carries a loading description.
 */
package app.ticket.summary

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.z_2
import no.calvadex.app.AppResources
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.AnimatedSkeleton
import no.renbeto.ds.view.TetCard
import no.renbeto.ds.view.buttons.ButtonEnums
import no.renbeto.ds.view.buttons.SecondaryButton
import no.renbeto.ds.view.text.TetText
import preview.DefaultPreview
import preview.PreviewMarker
import res.StringResolver
import res.StringResources

/**
 * Pass onAction as null to hide the action button. The card always fills the width of the given
 * modifier.
 */
@Composable
fun TicketPurchaseSummaryNormalDetails(
    selected: Boolean,
    productName: String,
    travellers: String,
    zones: String,
    onAction: (() -> Unit)?,
    modifier: Modifier = Modifier
) {
    // The header is an empty lambda, so the card shows only its body content.
    TetCard(
        modifier = modifier.fillMaxWidth(),
        highlighted = selected,
        header = {}
    ) {
        SummaryCard(
            productName = productName,
            travellers = travellers,
            zones = zones,
            onAction = onAction
        )
    }
}

/**
 * Declared on ColumnScope because it is called inside TetCard's content lambda.
 */
@Composable
private fun ColumnScope.SummaryCard(
    productName: String,
    travellers: String,
    zones: String,
    onAction: (() -> Unit)?
) {
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text column all the width the button does not use, so the button
        // stays at the row's end.
        Column(
            modifier = Modifier.weight(1f)
        ) {

            TetText(text = productName, style = TetTheme.typography.heading)
            TetText(
                text = travellers,
                style = TetTheme.typography.body,
                color = TetTheme.colors.text.secondary
            )
            TetText(
                text = zones,
                style = TetTheme.typography.body,
                color = TetTheme.colors.text.secondary
            )
        }
        // The spacer and the button are added only together, so no gap is left when onAction is
        // null.
        if (onAction != null) {
            Spacer(modifier = Modifier.width(StringResolver.dimension(AppResources.ResourceIdsF.actionSpacing)))
            SecondaryButton(
                text = StringResources.string(AppResources.StringIds.actionLabel),
                size = ButtonEnums.ButtonSize.SMALL,
                onClick = onAction
            )
        }
    }
}

@Composable
private fun TicketPurchaseSummaryNormalDetailsLoading() {
    val loadingDescription = StringResources.string(AppResources.StringIds.loadingDescription)
    // mergeDescendants makes the column a single semantics node. z_2.r1 receives the block's
    // receiver and loadingDescription, while the skeletons themselves carry no text.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = true) { z_2.r1(this, loadingDescription) },
        verticalArrangement = Arrangement.spacedBy(
            space = StringResolver.dimension(AppResources.ResourceIdsF.loadingSpacing)
        )
    ) {
        // Widths of 0.4, 0.15 and 0.25 give three bars of different lengths, and only the first
        // bar uses the title height.
        AnimatedSkeleton(
            modifier = Modifier
                .fillMaxWidth(fraction = 0.4f)
                .height(StringResolver.dimension(AppResources.ResourceIdsF.skeletonTitleHeight))
        )
        AnimatedSkeleton(
            modifier = Modifier
                .fillMaxWidth(fraction = 0.15f)
                .height(StringResolver.dimension(AppResources.ResourceIdsF.skeletonLineHeight))
        )
        AnimatedSkeleton(
            modifier = Modifier
                .fillMaxWidth(fraction = 0.25f)
                .height(StringResolver.dimension(AppResources.ResourceIdsF.skeletonLineHeight))
        )
    }
}

@PreviewMarker
@Composable
private fun TicketPurchaseSummaryNormalDetailsLoadingPreview() {
    TetTheme {
        TicketPurchaseSummaryNormalDetailsLoading()
    }
}

/**
 * Shows the selected card with onAction null, so the preview has no action button.
 */
@DefaultPreview
@Composable
private fun TicketPurchaseSummaryNormalDetailsPreview() {
    TetTheme {
        TicketPurchaseSummaryNormalDetails(
            productName = "30 dagersbillett 2 soner",
            travellers = "1 passasjer",
            zones = "Sone 1 til 4",
            selected = true,
            onAction = null
        )
    }
}
