/*
 * Bottom sheet content that carries a point-of-interest id and always opens at the collapsed
 * offset.
 */
package no.calvadex.app.feature.poi

import no.calvadex.app.component.bottomsheet2.BottomSheetContent
import no.calvadex.app.component.bottomsheet2.SheetOffset

data class POIFeatureFlow(val selectedPoiId: String) : BottomSheetContent {
    override val sheetOffset: SheetOffset
        get() = SheetOffset.CollapsedOffset
}
