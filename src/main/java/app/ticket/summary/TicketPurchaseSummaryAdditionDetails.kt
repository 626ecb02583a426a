/*
 * Renders a card that summarises an addition to a ticket purchase. The card has a header block
 * with a title and a description, a full-width divider, and a details block listing the product,
 * travellers and zones. The public composable gives TetCard both the real content and a private
 * skeleton composable as its loading content, and TetCard decides which of the two appears. The
 * skeleton repeats the real layout's padding, spacing and divider, so both versions fill matching
 * regions. Two previews render each version inside TetTheme.
 */
package app.ticket.summary

import preview.PreviewMarker
import preview.PreviewVariant
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.ticket.topitem.divider
import no.calvadex.app.AppResources
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.AnimatedSkeleton
import no.renbeto.ds.view.TetCard
import no.renbeto.ds.view.text.TetText

/**
 * Every text parameter is shown exactly as passed, with no formatting or empty checks. An empty
 * string still adds a TetText row to its column.
 */
@Composable
fun TicketPurchaseSummaryAdditionDetails(
    enabled: Boolean,
    additionTitle: String,
    additionDescription: String,
    productName: String,
    travellers: String,
    zones: String,
    modifier: Modifier = Modifier,
) {
    // The card's contentPadding is zero so the divider can reach both edges of the card. Each
    // inner column applies its own padding instead.
    TetCard(
        modifier = modifier.fillMaxWidth(),
        enabled = enabled,
        loadingContent = { TicketPurchaseSummaryAdditionDetailsLoading() },
        contentPadding = PaddingValues(0.dp),
        cardContent = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The header block has spacing_l padding on every side and spacing_s between the
                // title and the description.
                Column(
                    modifier = Modifier.padding(dimensionResource(AppResources.DimenIds.spacing_l)),
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.spacedBy(dimensionResource(AppResources.DimenIds.spacing_s)),
                ) {
                    TetText(text = additionTitle, style = TetTheme.typography.primary)
                    TetText(
                        text = additionDescription,
                        style = TetTheme.typography.secondary,
                        color = TetTheme.colors.surface.onSurfaceSubtle,
                    )
                }
                // The skeleton layout makes the same divider call at the same position, so the
                // separator lines up in both versions.
                divider(modifier = Modifier.fillMaxWidth())
                // The top padding is spacing_xl instead of spacing_l, which leaves more room under
                // the divider than on the block's other sides.
                Column(
                    modifier = Modifier.padding(
                        start = dimensionResource(AppResources.DimenIds.spacing_l),
                        end = dimensionResource(AppResources.DimenIds.spacing_l),
                        top = dimensionResource(AppResources.DimenIds.spacing_xl),
                        bottom = dimensionResource(AppResources.DimenIds.spacing_l),
                    ),
                    verticalArrangement = Arrangement.spacedBy(dimensionResource(AppResources.DimenIds.spacing_s)),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The product line uses primary typography and the two lines below it use
                    // secondary. All three use onSurface, unlike the subtle color of the header
                    // description.
                    TetText(text = productName, style = TetTheme.typography.primary, color = TetTheme.colors.surface.onSurface)
                    TetText(text = travellers, style = TetTheme.typography.secondary, color = TetTheme.colors.surface.onSurface)
                    TetText(text = zones, style = TetTheme.typography.secondary, color = TetTheme.colors.surface.onSurface)
                }
            }
        },
    )
}

@Composable
private fun TicketPurchaseSummaryAdditionDetailsLoading() {
    // The string is read here because stringResource is composable and cannot be called inside the
    // semantics block below.
    val loadingDescription = stringResource(id = AppResources.StringIds.loading_screen_title)
    // mergeDescendants merges the skeleton bars into one accessibility node, which is announced
    // with the loading string instead of as separate empty elements.
    Column(
        modifier = Modifier.semantics(mergeDescendants = true) {
            contentDescription = loadingDescription
        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Column(
            modifier = Modifier.padding(dimensionResource(AppResources.DimenIds.spacing_l)),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(dimensionResource(AppResources.DimenIds.spacing_s)),
        ) {
            // Bar widths are fractions of the available width, 40% here and 30% below. Bar heights
            // are spacing dimensions, so the bars only approximate the size of text lines.
            AnimatedSkeleton(
                modifier = Modifier
                    .fillMaxWidth(.4f)
                    .height(dimensionResource(AppResources.DimenIds.spacing_m)),
            )
            AnimatedSkeleton(
                modifier = Modifier
                    .fillMaxWidth(.3f)
                    .height(dimensionResource(AppResources.DimenIds.spacing_l)),
            )
        }
        divider(modifier = Modifier.fillMaxWidth())
        // This column uses the same paddings and spacing as the details column of the loaded
        // layout. Its three bars stand in for the three text rows there.
        Column(
            modifier = Modifier.padding(
                start = dimensionResource(AppResources.DimenIds.spacing_l),
                end = dimensionResource(AppResources.DimenIds.spacing_l),
                top = dimensionResource(AppResources.DimenIds.spacing_xl),
                bottom = dimensionResource(AppResources.DimenIds.spacing_l),
            ),
            verticalArrangement = Arrangement.spacedBy(dimensionResource(AppResources.DimenIds.spacing_s)),
            horizontalAlignment = Alignment.Start,
        ) {
            AnimatedSkeleton(
                modifier = Modifier
                    .fillMaxWidth(.4f)
                    .height(dimensionResource(AppResources.DimenIds.spacing_m)),
            )
            // The bars shrink from 40% to 25% to 20% width, so the placeholder rows have different
            // lengths.
            AnimatedSkeleton(
                modifier = Modifier
                    .fillMaxWidth(.25f)
                    .height(dimensionResource(AppResources.DimenIds.spacing_l)),
            )
            AnimatedSkeleton(
                modifier = Modifier
                    .fillMaxWidth(.2f)
                    .height(dimensionResource(AppResources.DimenIds.spacing_l)),
            )
        }
    }
}

/**
 * This preview shows the loaded layout with sample values and enabled set to true.
 */
@PreviewMarker
@Composable
private fun TicketPurchaseSummaryAdditionDetailsPreview() {
    no.renbeto.ds.themes.TetTheme {
        TicketPurchaseSummaryAdditionDetails(
            enabled = true,
            additionTitle = "Nattbillett",
            additionDescription = "Fra 12. mars kl. 00.00",
            productName = "Nattbillett",
            travellers = "1 Voksen",
            zones = "2 Soner",
        )
    }
}

/**
 * This preview calls the skeleton directly rather than through TetCard, so it renders without the
 * card around it.
 */
@PreviewVariant
@Composable
private fun TicketPurchaseSummaryAdditionDetailsLoadingPreview() {
    no.renbeto.ds.themes.TetTheme {
        TicketPurchaseSummaryAdditionDetailsLoading()
    }
}
