/*
 * Holds a composable lazy-list item that shows a notice text as a heading with no horizontal
 * padding.
 */
package no.calvadex.app.feature.tickettab.ticketlist

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import no.calvadex.app.R
import no.renbeto.ds.view.text.TetLabel

object TicketListScreenComposables {

    /**
     * Typed as a LazyItemScope lambda so it can be passed straight to a lazy list's item call; the
     * top padding comes from the footerPadding dimension.
     */
    val itemLambda: @Composable LazyItemScope.() -> Unit = {
        TetLabel(
            text = stringResource(R.string.ticketsZendeskNotice),
            horizontalPadding = 0.dp,
            modifier = Modifier.padding(
                top = dimensionResource(R.dimen.footerPadding)
            ),
            isHeading = true
        )
    }

}
