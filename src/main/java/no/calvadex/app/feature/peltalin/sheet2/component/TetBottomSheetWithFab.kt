/*
 * Lays out a bottom sheet with a floating-action-button column that follows it. Unless the sheet
 * is fully expanded, one layer places the button column and reads the sheet state's anchor and
 * current offset through lambdas, and the sheet itself is drawn above that layer. The sheet state
 * can be passed in or is created once per call site.
 */
package no.calvadex.app.feature.peltalin.sheet2.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import no.calvadex.app.R
import no.calvadex.app.component.bottomsheet2.SheetOffset
import no.calvadex.app.feature.peltalin.sheet.sheets.GarriRenAreaSheet
import no.renbeto.ds.component.bottomsheet.BottomSheetAnchor
import no.renbeto.ds.component.bottomsheet.TetBottomSheetState
import no.renbeto.ds.component.bottomsheet.TetBottomSheet
import no.renbeto.ds.themes.TetTheme

/**
 * The caller's modifier is applied only to the sheet, not to the outer Box or the fully expanded
 * branch. The header content goes to the sheet's footer slot, and the FAB-area content goes to the
 * area sheet's header slot.
 */
@Composable
fun TetBottomSheetWithFab(
    modifier: Modifier = Modifier,
    state: TetBottomSheetState = remember {
        // By default the sheet starts half expanded, keeps the half-expanded stop and ignores drag
        // updates. Because of remember, the state survives recomposition.
        TetBottomSheetState(
            initialMode = BottomSheetAnchor.HalfExpanded,
            skipHalfExpanded = false,
            onDragUpdate = { _, _, _, _ -> },
        )
    },
    sheetOffset: SheetOffset = SheetOffset.ExpandedOffset(),
    color: Color = TetTheme.colors.surface.background,
    headerContent: (@Composable () -> Unit)? = null,
    peekContent: (@Composable () -> Unit)? = null,
    content: @Composable () -> Unit,
    fabAreaContent: @Composable () -> Unit = {},
    fabContent: @Composable ColumnScope.() -> Unit = { LocationFab() },
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .windowInsetsPadding(WindowInsets.statusBars.only(WindowInsetsSides.Top)),
    ) {
        // When the offset is fully expanded, the content is shown directly in a Column with no
        // sheet, FAB column or drag state.
        if (sheetOffset is SheetOffset.FullyExpandedOffset) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .windowInsetsPadding(WindowInsets.statusBars.only(WindowInsetsSides.Top)),
            ) {
                Column {
                    content()
                }
            }
        } else {
            // The area sheet gets lambdas instead of values, so every call reads the current
            // anchor map and offset. If neither anchor is measured yet, the height is 0. The
            // offset is truncated, so 412.7 becomes 412.
            GarriRenAreaSheet(
                headerContent = fabAreaContent,
                welteLinContent = {
                    Column(
                        verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.fab_spacing)),
                        horizontalAlignment = AbsoluteAlignment.Right,
                    ) {
                        fabContent()
                    }
                },
                // Offset of the half-expanded anchor, falling back to the expanded one
                maxAnchorHeight = {
                    state.anchorPixels.value[BottomSheetAnchor.HalfExpanded]
                        ?: state.anchorPixels.value[BottomSheetAnchor.Expanded]
                        ?: 0
                },
                pixelOffset = { state.currentOffset.value.toInt() },
            )

            // This is the Box's last child, so the sheet is drawn over the FAB layer.
            TetBottomSheet(
                state = state,
                modifier = modifier,
                containerColor = color,
                footer = headerContent,
                peek = peekContent,
                content = content,
            )
        }
    }
}
