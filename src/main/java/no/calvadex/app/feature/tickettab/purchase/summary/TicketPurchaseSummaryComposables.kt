/*
 * Supplies a composable lambda that renders the purchase button's animated text content inside a
 * column.
 */
package no.calvadex.app.feature.tickettab.purchase.summary

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import no.calvadex.app.R
import no.calvadex.app.component.composable.AnimatedStateButton2Text

object TicketPurchaseSummaryComposables {
    @Composable
    private fun ColumnScope.buttonIconContent() {
        AnimatedStateButton2Text(
            successText = stringResource(R.string.purchase_button_text),
        )
    }

    /**
     * Created once when the object is initialized, so each read returns the same lambda instance.
     */
    val buttonIconLambda: @Composable (ColumnScope.() -> Unit) = { buttonIconContent() }
}
