/*
 * Holds two ready-made composable lambdas for the add-zones summary screen. The first draws a
 * loading placeholder: two pairs of animated skeleton bars separated by a full-width separator,
 * all merged into one accessibility node. The second renders TicketAddZonesSummaryContent on the
 * screen background colour, using fixed literal values and empty callbacks. The two lambdas share
 * no state and can be invoked in any order.
 */
package no.calvadex.app.feature.ticket.addzones.summary

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.semantics
import app.ticket.topitem.topItemSeparator
import no.calvadex.app.AppResources
import no.calvadex.app.feature.payment.ui.PaymentMethodButtonStateCompose
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.AnimatedSkeleton
import no.renbeto.ds.view.buttons.LoadingState
import no.renbeto.ds.view.cells.CellConstants

object TicketAddZonesSummarySingletons {
    /**
     * The ColumnScope receiver means this lambda can only be invoked inside a Column content
     * block. It still wraps its bars in its own nested Column so that the semantics merge covers
     * all of them.
     */
    val tetCardLambda: @Composable ColumnScope.() -> Unit = @Composable {
        Column(
            modifier =
                // Skeleton lines are merged into a single accessibility node.
                Modifier.semantics(mergeDescendants = true) {},
        ) {
            // Each pair is a title-height bar at 70% of the width above a text-height bar at 60%,
            // so the upper line always reads longer than the one beneath it.
            AnimatedSkeleton(
                modifier =
                    Modifier
                        .fillMaxWidth(0.7f)
                        .height(height = dimensionResource(AppResources.Dimens.skeletonTitleHeight)),
            )
            Spacer(modifier = Modifier.height(dimensionResource(AppResources.Dimens.skeletonLineSpacing)))
            AnimatedSkeleton(
                modifier =
                    Modifier
                        .fillMaxWidth(0.6f)
                        .height(height = dimensionResource(AppResources.Dimens.skeletonTextHeight)),
            )
            // The gaps on both sides of the separator use skeletonTextHeight rather than
            // skeletonLineSpacing, giving the separator a gap one text line tall on each side.
            Spacer(modifier = Modifier.height(dimensionResource(AppResources.Dimens.skeletonTextHeight)))
            topItemSeparator(modifier = Modifier.fillMaxWidth())
            Spacer(modifier = Modifier.height(dimensionResource(AppResources.Dimens.skeletonTextHeight)))
            // The second pair repeats the first, using the same 0.7 and 0.6 width fractions and
            // the same heights.
            AnimatedSkeleton(
                modifier =
                    Modifier
                        .fillMaxWidth(0.7f)
                        .height(height = dimensionResource(AppResources.Dimens.skeletonTitleHeight)),
            )
            Spacer(modifier = Modifier.height(dimensionResource(AppResources.Dimens.skeletonLineSpacing)))
            AnimatedSkeleton(
                modifier =
                    Modifier
                        .fillMaxWidth(0.6f)
                        .height(height = dimensionResource(AppResources.Dimens.skeletonTextHeight)),
            )
        }
    }

    /**
     * This lambda has no receiver, so it can be called from any composable context. The Column
     * only supplies the TetTheme screen background behind the content.
     */
    val summaryContentLambda: @Composable () -> Unit = @Composable {
        Column(
            modifier = Modifier.background(color = TetTheme.colors.backgroundColors.screenBackground),
        ) {
            // Every argument is a literal, and all four callbacks are empty lambdas, so tapping
            // confirm, change zones, change payment method or retry does nothing.
            TicketAddZonesSummaryContent(
                isInspectionModeActive = false,
                ticketName = "30-dagers billett",
                ticketPassengers = "Voksen i sone 1",
                originalTicketZones = "Legg til sone 1 og 2S",
                requestedTicketZones = "Legg til sone 1 og 2S",
                originalTicketPrice = "25.24 kr",
                addedZonesPrice = "22.34 kr",
                purchaseTimestamp = "N\u00e5, 23. september 14:47",
                selectedPaymentMethod =
                    PaymentMethodButtonStateCompose(
                        name = "Cyrazo",
                        brand = CellConstants.PaymentMethod.CYRAZO,
                        buttonState = CellConstants.CellAction.EDIT,
                        isSelected = true,
                    ),
                purchaseErrorMessage = "An error occured while the purchase was made",
                purchaseState = LoadingState.Default,
                isCheckboxChecked = true,
                onConfirmButtonClicked = {},
                onChaneAddedZonesClicked = {},
                onChangePaymentMethodClicked = {},
                onRetryButtonClicked = {},
            )
        }
    }
}
