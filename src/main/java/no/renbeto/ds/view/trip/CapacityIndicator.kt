/*
 * Draws a pill-shaped, clickable capacity badge. With no label it shows only the icon; with a
 * label it shows the icon, the label and a trailing icon. The row merges its children's semantics,
 * so the label text also serves as the accessible description. A preview shows both forms inside
 * the theme.
 */
package no.renbeto.ds.view.trip

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import designsystem.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.text.TetText
import preview.PreviewMarker

@Composable
fun CapacityIndicator(
    @DrawableRes icon: Int,
    contentDescription: String? = null,
    onClick: () -> Unit = {},
) {
    // Corners rounded to 100 percent give the pill shape. Merging descendants makes the row a
    // single accessibility node with the click action. Since onClick defaults to an empty lambda,
    // the row is clickable even when no handler is passed.
    Row(
        modifier = Modifier
            .background(
                color = TetTheme.colors.background.capacityIndicator,
                shape = RoundedCornerShape(100),
            )
            .semantics(mergeDescendants = true) {}
            .clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The leading icon is decorative, so any spoken text comes only from the label in the
        // expanded form.
        Image(painter = painterResource(icon), contentDescription = null)

        // The label and trailing icon are only shown in the expanded form
        if (contentDescription != null) {
            TetText(contentDescription, style = TetTheme.typography.capacityLabel)

            // Fixed 6 dp gaps sit before and after the trailing icon. The row has no padding of
            // its own, so the second gap is the only space at its right end.
            Spacer(modifier = Modifier.width(6.dp))
            // The trailing icon is sized from the shared small icon dimension, while the leading
            // icon keeps its painter's intrinsic size.
            Image(
                painter = painterResource(R.drawable.ic_capacity_trailing),
                contentDescription = null,
                modifier = Modifier.size(dimensionResource(R.dimen.icon_size_small)),
            )
            Spacer(modifier = Modifier.width(6.dp))
        }
    }
}

@PreviewMarker
@Composable
private fun CapacityIndicatorPreview() {
    TetTheme {
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            TetText(text = "Expanded Capacity Indicator")
            CapacityIndicator(
                icon = R.drawable.ic_capacity,
                contentDescription = "Usually not crowded",
                onClick = {},
            )

            TetText(text = "Collapsed / Icon Capacity Indicator")
            // Leaving out contentDescription gives the collapsed, icon-only form.
            CapacityIndicator(
                icon = R.drawable.ic_capacity,
            )
        }
    }
}
