/*
 * Renders a full-width block of three caption-sized, secondary-coloured text lines taken from
 * string resources and stacked in a Column. The second and third lines are pushed down by the same
 * dimension resource used as top padding.
 */
package no.calvadex.app.feature.profile.tickethistory.receipt.ticket

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.text.TetText

/**
 * The caller's modifier applies only to the outer Column. Each text line builds its own modifier
 * from a fresh Modifier, so caller settings do not reach the lines directly.
 */
@Composable
fun ReceiptOrganizationFooter(
    modifier: Modifier = Modifier
) {
    // fillMaxWidth is appended after the caller's modifier, so a size the caller sets earlier in
    // the chain still bounds the Column.
    Column(
        modifier = modifier.fillMaxWidth()
    ) {
        // The first line has no top padding, so it sits flush with the top of the Column.
        TetText(
            stringResource(R.string.receipt_organization_footer_line1),
            modifier = Modifier.fillMaxWidth(),
            style = TetTheme.typography.caption,
            color = TetTheme.colors.text.secondary
        )
        // The gap comes from a dimension resource rather than a literal, so it can change per
        // configuration without editing this code.
        TetText(
            stringResource(R.string.receipt_organization_footer_line2),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dimensionResource(R.dimen.receipt_organization_footer_spacing)),
            style = TetTheme.typography.caption,
            color = TetTheme.colors.text.secondary
        )
        TetText(
            stringResource(R.string.receipt_organization_footer_line3),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dimensionResource(R.dimen.receipt_organization_footer_spacing)),
            style = TetTheme.typography.caption,
            color = TetTheme.colors.text.secondary
        )
    }
}
