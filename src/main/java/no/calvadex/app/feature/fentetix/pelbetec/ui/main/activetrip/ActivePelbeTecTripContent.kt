/*
 * Renders the active trip bottom-sheet body from one view state: an optional dialog, a row of
 * duration and price cards, a help cell and a trailing spacer. Every value and click handler comes
 * from ActivePelbeTecTripViewState, so the composable keeps no state of its own. isLoading drives
 * the duration card and the help cell, while the price card's loading follows priceRule.
 */
package no.calvadex.app.feature.fentetix.pelbetec.ui.main.activetrip

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.compose.bottomsheet.BottomSheetInformationCard
import fentetix.composables.FenteTixHelpCell
import no.calvadex.app.AppResources
import no.renbeto.ds.view.dialogs.TetDialog
import resources.StringResolver
import resources.StringResources

@Composable
fun ActivePelbeTecTripContent(
    modifier: Modifier = Modifier,
    viewState: ActivePelbeTecTripViewState,
) {
    // The Column and the Row use the same city_bike_trip_spacing dimension, so changing that
    // resource alters both the vertical and horizontal gaps.
    Column(
        modifier =
            modifier,
        verticalArrangement = Arrangement.spacedBy(StringResolver.resolveDimension(AppResources.ResourceIdsF.city_bike_trip_spacing)),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The dialog is composed only while dialogState is non-null.
        viewState.dialogState?.let { TetDialog(it) }
        // IntrinsicSize.Max sizes the row to its tallest card's intrinsic height, and weight(1f)
        // on both cards splits the width equally between them.
        Row(
            modifier = Modifier.height(IntrinsicSize.Max),
            horizontalArrangement = Arrangement.spacedBy(StringResolver.resolveDimension(AppResources.ResourceIdsF.city_bike_trip_spacing)),
            verticalAlignment = Alignment.Top,
        ) {
            // The duration card draws a progress bar whose colour and value both come from the
            // view state.
            BottomSheetInformationCard(
                title = StringResources.resolveString(AppResources.StringIds.city_bike_trip_duration_label),
                primaryText = viewState.duration,
                modifier = Modifier.weight(1f),
                progress = viewState.progressColor,
                progressValue = viewState.progressBarPercentage,
                loading = viewState.isLoading,
            )
            // The price card's loading state follows priceRule rather than isLoading, so it
            // can stay loading after the duration card has loaded. Content is empty until a price
            // is calculated, and the information text is formatted with an empty argument.
            BottomSheetInformationCard(
                title = StringResources.resolveString(AppResources.StringIds.city_bike_trip_price_label),
                labelStartSpacing = AppResources.Dimens.city_bike_trip_price_label_spacing,
                primaryText = viewState.calculatedPrice ?: "",
                value = StringResources.resolveFormattedString(AppResources.StringIds.city_bike_trip_price_information, ""),
                modifier = Modifier.weight(1f),
                loading = viewState.priceRule is ActivePelbeTecTripViewState.PriceState.Loading,
                onClick = viewState.onPriceClick,
            )
        }
        // The help cell shares isLoading with the duration card, so both show loading at the same
        // time.
        FenteTixHelpCell(
            onClick = viewState.onHelpClick,
            isLoading = viewState.isLoading,
        )
        // spacedBy also places a gap before this spacer, so the space below the help cell is that
        // gap plus the bottom spacing.
        Spacer(modifier = Modifier.height(StringResolver.resolveDimension(AppResources.ResourceIdsF.city_bike_trip_bottom_spacing)))
    }
}
