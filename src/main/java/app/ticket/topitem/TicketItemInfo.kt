package app.ticket.topitem

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.text.TetText

/**
 * Build a column with the name and message of the ticket.
 *
 * @param header The name of the ticket
 * @param title The text shown below the header.
 * @param isMonthTicket Whether the accessibility description is prefixed with the valid-for text.
 * @param modifier Modifier to give to the column container.
 */
@Composable
internal fun TicketItemInfo(
    header: String,
    title: String,
    isMonthTicket: Boolean,
    modifier: Modifier = Modifier,
) {
    // stringResource is composable, so it is read here rather than inside the non-composable
    // semantics block.
    val strValidFor = stringResource(R.string.validFor)
    // For a month ticket this yields "<validFor> <header> <title>". Otherwise it yields "<header>
    // <title>".
    val descriptionText = if (isMonthTicket) {
        "$strValidFor $header $title"
    } else {
        "$header $title"
    }

    // Merging descendants makes screen readers announce the column as one node using
    // descriptionText.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier.semantics(mergeDescendants = true) {
            contentDescription = descriptionText
        },
    ) {
        TetText(
            text = header,
            modifier = Modifier.semantics {
                // Both texts are hidden so the header and title are not announced again apart from
                // the merged description.
                hideFromAccessibility()
            },
        )
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.ticketItemInfoSpacing)))
        TetText(
            text = title,
            modifier = Modifier.semantics {
                hideFromAccessibility()
            },
            color = TetTheme.colors.feedbackNeutralBold,
        )
    }
}
