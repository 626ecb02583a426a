package no.calvadex.app.feature.peltalin.sheet

import no.calvadex.app.component.bottomsheet2.SheetBehaviour
import no.renbeto.ds.component.bottomsheet.BottomSheetAnchor

/**
 * The sheet component's anchor for a requested sheet state; every state other than Expanded and
 * HalfExpanded rests collapsed.
 */
fun SheetBehaviour.toComponentMode(): BottomSheetAnchor = when (this) {
    SheetBehaviour.Expanded -> BottomSheetAnchor.Expanded
    SheetBehaviour.HalfExpanded -> BottomSheetAnchor.HalfExpanded
    else -> BottomSheetAnchor.Collapsed
}
