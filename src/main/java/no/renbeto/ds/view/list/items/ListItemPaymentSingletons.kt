/*
 * Holds ready-made composable lambdas, each drawing one ListItemPayment inside a Column with the
 * theme's surface background: one in its loading state and one showing a fixed expired Visa card.
 */
package no.renbeto.ds.view.list.items

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.cells.CellConstants

object ListItemPaymentSingletons {
    /**
     * Kept as a val of function type, so callers invoke the same lambda each time and supply no
     * arguments.
     */
    val loadingPaymentItem: @Composable () -> Unit = {
        Column(
            modifier = Modifier.background(TetTheme.colors.background.surface),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Title, subtitle and footnote are empty here because isLoading is true and
            // loadingText carries the only text; onClick is a no-op.
            ListItemPayment(
                title = "",
                subtitle = "",
                footnote = "",
                icon = CellConstants.PaymentType.VISA,
                trailingAction = CellConstants.TrailingAction.CHECKED,
                showArrow = false,
                loadingText = "Laster inn betalingsmåte",
                isLoading = true,
                onClick = { },
            )
        }
    }
    val expiredVisaItem: @Composable () -> Unit = {
        Column(
            modifier = Modifier.background(TetTheme.colors.background.surface),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Fixed sample values with isLoading false, so loadingText stays empty and the title,
            // masked subtitle and footnote are shown.
            ListItemPayment(
                title = "Visa",
                subtitle = "•••• 4621",
                footnote = "Expired",
                icon = CellConstants.PaymentType.VISA,
                trailingAction = CellConstants.TrailingAction.CHECKED,
                showArrow = false,
                loadingText = "",
                isLoading = false,
                onClick = { },
            )
        }
    }
}
