/*
 * Shows a row of filter chips in which the caller decides which value is selected. TetChipGroup
 * wraps the items in ScrollableEqualSizeRow and builds one TetChip per ChipItem, passing the
 * chip's index and the list size so edge chips can drop their outer spacing. A loading item shows
 * an animated skeleton instead of a chip. Other items show a Material3 FilterChip that uses alert
 * colours when the item is a warning and can carry an accessibility description and click label.
 * No selection state is kept here: selectedValue comes in, and each tap passes the item's data out
 * through onItemSelected.
 */
package no.renbeto.ds.view.tetchip

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import designsystem.R
import no.renbeto.ds.common.extensions.onCondition
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.AnimatedSkeleton
import no.renbeto.ds.view.buttons.ButtonEnums
import preview.ComponentPreview

@ComponentPreview
@Composable
private fun TetChipGroupPreview() {
    TetTheme {
        // With an empty list no chip is emitted, so this preview only renders the themed wrapper
        // row.
        TetChipGroup(items = emptyList<ChipItem<String>>(), selectedValue = null,
            onItemSelected = { })
    }
}

@Composable
private fun <T> TetChip(chipItem: ChipItem<T>, selected: Boolean, index: Int, size: Int, onClick: () -> Unit, modifier: Modifier = Modifier){
    val radius = dimensionResource(R.dimen.chip_corner_radius)
    val minWidth = 48.dp
    // No spacing before the first chip or after the last one
    val startSpacing: Dp = if(index == 0) 0.dp else dimensionResource(R.dimen.chip_spacing)
    // For example, with three chips, index 0 gets only end spacing, index 2 gets only start
    // spacing, and index 1 gets both; a single chip gets neither.
    val endSpacing: Dp = if(index == size - 1) 0.dp else dimensionResource(R.dimen.chip_spacing)
    // Padding comes before defaultMinSize, so the 48dp minimum applies to the chip itself and does
    // not count the spacing.
    val modifiers = modifier.padding(PaddingValues(start = startSpacing, end = endSpacing)).defaultMinSize(minWidth = minWidth)
    // A loading item gets no click handler, selection state or semantics, only the skeleton.
    if (chipItem.isLoading) AnimatedSkeleton(modifiers,
        size = ButtonEnums.ButtonSize.MEDIUM, cornerRadius = radius )
    else
        FilterChip(
            selected = selected,
            onClick = onClick,
            label = { ChipContent(chipItem) },
            modifier =  modifiers.onCondition(chipItem.contentDescription != null) {
                // Merging descendants lets the label text and the description be read as one node.
                semantics(mergeDescendants = true) {
                    chipItem.contentDescription?.let {
                        contentDescription = it
                    }
                }
            }.onCondition(chipItem.clickLabel != null) {
                val clickLabel = stringResource(chipItem.clickLabel!!)
                // This action only relabels the accessibility click; it calls the same onClick and
                // returns true to report the action as handled.
                semantics { onClick(label = clickLabel) { onClick(); true } }
            },
            shape = RoundedCornerShape(radius),
            colors = FilterChipDefaults.filterChipColors(
                containerColor = TetTheme.colors.palette.background,
                labelColor = TetTheme.colors.palette.content,
                iconColor = TetTheme.colors.palette.content,
                selectedContainerColor = if(chipItem.isWarning) TetTheme.colors.palette.alertBackground else TetTheme.colors.palette.selectedBackground,
            ),
            border = FilterChipDefaults.filterChipBorder(
                enabled = true,
                selected = selected,
                borderColor = Color.Transparent,
                selectedBorderColor = if(chipItem.isWarning) TetTheme.colors.palette.alertBorder else TetTheme.colors.palette.selectedBorder,
                selectedBorderWidth = 1.dp
            )
        )
}

@Composable
fun <T> TetChipGroup(
    items: List<ChipItem<T>>,
    selectedValue: T?,
    onItemSelected: (T?) -> Unit,
    modifier: Modifier = Modifier,
) {
    ScrollableEqualSizeRow(
        modifier = modifier.fillMaxWidth()
    ) {
        // Selection is an equality test against item.data, so duplicate data values mark several
        // chips selected, and a null selectedValue selects any item whose data is null. Tapping an
        // already selected chip sends its data again rather than clearing the selection.
        items.forEachIndexed { index, item ->
            TetChip(chipItem = item, selected = selectedValue == item.data, index = index, size = items.size, onClick = { onItemSelected(item.data) }, modifier = Modifier.fillMaxWidth())
        }
    }
}
