/*
 * Holds a sample composable that puts three chip items (text only, with secondary text, and with
 * an icon) in a TetChipGroup. It then shows the first item again as a single TetChip below a
 * spacer of chip-spacing height.
 */
package no.renbeto.ds.view.tetchip

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import resources.R

internal object TetChipGroupSingletons {
    val chipGroupSample: @Composable () -> Unit = {
        Column {
            val items =
                listOf(
                    TetChipItem("1", "Primary text", sizeRes = R.dimen.chip_size),
                    TetChipItem("2", "Primary text", "Secondary text", sizeRes = R.dimen.chip_size),
                    TetChipItem("3", "Primary text", icon = R.drawable.chip_icon, sizeRes = R.dimen.chip_size),
                )
            // The empty lambdas here and below make the callbacks do nothing.
            TetChipGroup(items, items[0].id, {})
            Spacer(Modifier.height(dimensionResource(R.dimen.chip_spacing)))
            TetChip(items[0], true, 0, 1, {})
        }
    }
}
