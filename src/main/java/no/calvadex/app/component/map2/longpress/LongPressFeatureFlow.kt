package no.calvadex.app.component.map2.longpress

import no.calvadex.app.component.bottomsheet2.BottomSheetContent
import no.calvadex.app.component.bottomsheet2.SheetOffset
import no.calvadex.app.component.bottomsheet2.SingleSheetState
import no.calvadex.app.component.bottomsheet2.defaultExpandable
import no.calvadex.app.component.bottomsheet2.defaultSheetConfig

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
    // BottomSheetContent implementation.
    override val sheetConfig: SingleSheetState
        get() = defaultSheetConfig()

    /**
     * The sheet always opens at the collapsed offset; config and expandability follow the shared
     * defaults.
     */
    override val sheetOffset: SheetOffset
        get() = SheetOffset.CollapsedOffset

    override fun isExpandable(): Boolean = defaultExpandable()
}
