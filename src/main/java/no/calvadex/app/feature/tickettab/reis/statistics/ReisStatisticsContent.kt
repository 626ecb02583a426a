/*
 * Renders a scrollable statistics screen from preformatted strings and a loading flag. It stacks a
 * discount card, two equal-height tiles for amount spent and ticket purchases, an explanation
 * card, and a survey cell that appears only on request. The caller owns all state. The public
 * composable passes the loading flag down so each card can switch to skeleton placeholders, and it
 * forwards both click callbacks unchanged. The private card composables keep no state, and the
 * preview drives the same public entry point with fixed sample values.
 */
package no.calvadex.app.feature.tickettab.reis.statistics

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.myspace.list.RowWithSameHeightItem
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.AnimatedSkeleton
import no.renbeto.ds.view.TetCard
import no.renbeto.ds.view.card.TetCardWithContent
import no.renbeto.ds.view.cells.Cell
import no.renbeto.ds.view.cells.ItemStyle
import no.renbeto.ds.view.text.TetLabel
import no.renbeto.ds.view.text.TetText

/**
 * Every value arrives already formatted, so no number or currency formatting happens here: spent
 * is shown exactly as passed, for example "1234 kr".
 */
@Composable
internal fun ReisStatisticsContent(
    isLoading: Boolean,
    discountPercentage: String,
    spent: String,
    ticketPurchase: String,
    showSurvey: Boolean,
    onHowDoReisWorkClicked: () -> Unit,
    onSurveyButtonClick: () -> Unit
) {
    // The column scrolls vertically so the stacked cards stay reachable on short screens, and one
    // section spacing dimension pads all four sides.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(
                horizontal = dimensionResource(R.dimen.section_spacing),
                vertical = dimensionResource(R.dimen.section_spacing)
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The discount card comes first and spans the full width. While isLoading is true it shows
        // only a full-width skeleton bar.
        ReisStatisticsDiscountCard(
            discountPercentage = discountPercentage,
            isLoading = isLoading
        )
        // The same section spacing dimension separates every group, so the gaps between sections
        // match the outer padding.
        Spacer(Modifier.height(dimensionResource(R.dimen.section_spacing)))
        // showSkeleton uses the same loading flag as the cards below, so the heading and the tiles
        // switch between placeholder and content together.
        TetLabel(
            text = stringResource(R.string.reis_statistics_overview_title),
            showSkeleton = isLoading,
        )
        // RowWithSameHeightItem hands a modifier to each slot, and both tiles pass it on to their
        // card so the two cells share the height the row chooses. dividerSize is a fixed 118.dp
        // passed to the row.
        RowWithSameHeightItem(
            firstItem = { modifier ->
                ReisStatisticsInfoCard(
                    isLoading = isLoading,
                    icon = R.drawable.ic_spent,
                    title = stringResource(R.string.reis_statistics_spent_title),
                    subtitle = spent,
                    modifier = modifier
                )
            }, secondItem = { modifier ->
                ReisStatisticsInfoCard(
                    isLoading = isLoading,
                    icon = R.drawable.ic_ticket_purchase,
                    title = stringResource(R.string.reis_statistics_ticket_purchase_title),
                    subtitle = ticketPurchase,
                    modifier = modifier
                )
            },
            dividerSize = 118.dp
        )

        Spacer(Modifier.height(dimensionResource(R.dimen.section_spacing)))
        TetLabel(
            text = stringResource(R.string.reis_statistics_info_title),
            showSkeleton = isLoading,
        )
        // Full-width card with a 56.dp start icon. Taps go unchanged to onHowDoReisWorkClicked.
        TetCardWithContent(
            modifier = Modifier.fillMaxWidth(),
            title = stringResource(R.string.reis_statistics_how_it_works),
            startIconValue = R.drawable.ic_how_it_works,
            startIconSize = 56.dp,
            onClick = onHowDoReisWorkClicked,
            enabled = isLoading
        )

        // The survey cell and the spacer before it are emitted only when showSurvey is true, so
        // hiding the survey leaves no extra gap at the bottom. This is the only section that does
        // not read isLoading.
        if (showSurvey) {
            Spacer(Modifier.height(dimensionResource(R.dimen.section_spacing)))
            Cell(
                text = stringResource(R.string.reis_statistics_survey_title),
                secondaryText = stringResource(R.string.reis_statistics_survey_subtitle),
                label = stringResource(R.string.reis_statistics_survey_label),
                icon = R.drawable.ic_survey,
                trailing = ItemStyle.Trailing.TrailingNavButton,
                onClick = onSurveyButtonClick
            )
        }
    }
}

/**
 * Shows the discount figure beside an illustration. mergeDescendants groups the image and both
 * texts into one semantics node, and disabledContent replaces the whole row while loading.
 */
@Composable
private fun ReisStatisticsDiscountCard(
    discountPercentage: String,
    isLoading: Boolean,
    modifier: Modifier = Modifier
) {
    TetCard(
        modifier = modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = true) { hideFromAccessibility() },
        disabled = isLoading,
        disabledContent = { AnimatedSkeleton(Modifier.fillMaxWidth()) }
    ) {
        // After the fixed spacer, the weights split the remaining width 1:3. With 400 dp left, the
        // image gets 100 dp and the text column gets 300 dp.
        Row(verticalAlignment = Alignment.CenterVertically) {
            Image(
                painter = painterResource(R.drawable.ic_discount),
                contentDescription = null,
                modifier = Modifier.weight(0.25f)
            )
            Spacer(Modifier.width(dimensionResource(R.dimen.content_spacing)))
            Column(modifier = Modifier.weight(0.75f)) {
                // The percentage string is shown verbatim in the large heading style, such as
                // "10%" in the preview.
                TetText(
                    text = discountPercentage,
                    style = TetTheme.typography.headingLarge,
                    color = TetTheme.colors.content.primary
                )
                TetText(text = stringResource(R.string.reis_statistics_discount_description))
            }
        }
    }
}

/**
 * One tile layout serves both overview statistics: an icon, a centred title and a larger centred
 * value. icon is a drawable resource id that painterResource resolves.
 */
@Composable
private fun ReisStatisticsInfoCard(
    isLoading: Boolean,
    icon: Int,
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier
) {
    // fillMaxSize lets the tile take whatever height the equal-height row assigns, so tiles with
    // different text lengths still line up.
    TetCard(
        modifier = modifier
            .fillMaxSize()
            .semantics { hideFromAccessibility() },
        disabled = isLoading,
        // Placeholder layout shown while loading
        disabledContent = {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .semantics(mergeDescendants = true) {},
                verticalArrangement = Arrangement.SpaceAround,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Three skeleton shapes stand in for the icon, title and value: a small square
                // sized by content spacing, then bars at 80% and 70% of the width, separated by
                // skeleton spacing.
                AnimatedSkeleton(Modifier.size(dimensionResource(R.dimen.content_spacing)))
                Spacer(Modifier.height(dimensionResource(R.dimen.skeleton_spacing)))
                AnimatedSkeleton(Modifier.fillMaxWidth(0.8f))
                Spacer(Modifier.height(dimensionResource(R.dimen.skeleton_spacing)))
                AnimatedSkeleton(
                    modifier
                        .fillMaxWidth(0.7f)
                        .height(dimensionResource(R.dimen.content_spacing))
                )
            }
        }
    ) {
        // SpaceAround spreads the icon and both texts over the full tile height, so any extra
        // height from the row becomes equal gaps instead of empty space at the bottom.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.SpaceAround,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null contentDescription marks the icon as decorative. The primary content colour
            // tints it whatever the drawable's own colours are.
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                tint = TetTheme.colors.content.primary
            )
            TetText(
                text = title,
                textAlign = TextAlign.Center
            )
            TetText(
                text = subtitle,
                style = TetTheme.typography.headingMedium,
                color = TetTheme.colors.content.primary,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * The preview turns loading off and the survey on, so every section renders with real content
 * instead of skeletons.
 */
@Preview
@Composable
private fun ReisStatisticsContentPreview() {
    TetTheme {
        ReisStatisticsContent(
            isLoading = false,
            discountPercentage = "10%",
            spent = "1234 kr",
            ticketPurchase = "14",
            showSurvey = true,
            onHowDoReisWorkClicked = {},
            onSurveyButtonClick = {}
        )
    }
}
