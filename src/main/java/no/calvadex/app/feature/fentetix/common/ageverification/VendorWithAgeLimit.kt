/*
 * Shows a centred column of vendor rows, each with a small icon, the vendor name and that vendor's
 * age-limit text aligned to the far end of the row.
 */
package no.calvadex.app.feature.fentetix.common.ageverification

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import no.calvadex.app.R
import no.calvadex.app.feature.fentetix.common.ageverification.notoldenough.VendorNameIconAndAgeLimit
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.text.TetText

/**
 * Draws one row per list item in list order, with rows spaced vertically by the vendor_spacing
 * dimension; an empty list gives an empty column.
 */
@Composable
internal fun VendorWithAgeLimit(
    modifier: Modifier = Modifier,
    vendorNameIconAndAgeLimit: List<VendorNameIconAndAgeLimit>,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.vendor_spacing)),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        vendorNameIconAndAgeLimit.forEach { allowedVendor ->
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null content description makes accessibility services skip the icon, so the
                // name text alone identifies the vendor.
                Image(
                    painter = painterResource(allowedVendor.icon),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp)
                )
                // Reuses the column's spacing value as the horizontal gap between icon and name.
                Spacer(modifier = Modifier.width(dimensionResource(R.dimen.vendor_spacing)))
                TetText(
                    text = allowedVendor.name,
                    style = TetTheme.typography.body
                )
                // A weighted spacer takes all leftover width, which pushes the age-limit text to
                // the row's end; this only works because the row fills the full width.
                Spacer(modifier = Modifier.weight(1f))
                TetText(
                    text = allowedVendor.ageLimitText,
                    style = TetTheme.typography.body
                )
            }
        }
    }
}
