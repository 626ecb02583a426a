package no.calvadex.app.component.map2.longpress

import no.calvadex.app.component.bottomsheet2.BottomSheetContent
import no.calvadex.app.component.bottomsheet2.SheetOffset

/**
 * A feature flow for the long press feature.
 */
data class LongPressFeatureFlow(
    val reverseSearch: ReverseSearchResult?,
    /**
     * The map group to be displayed on the map.
     */
    val mapGroup: LongPressMapGroup,
) : BottomSheetContent {
    /**
     * The sheet always opens at the collapsed offset; its state follows the shared default.
     */
    override val sheetOffset: SheetOffset
        get() = SheetOffset.CollapsedOffset
}
