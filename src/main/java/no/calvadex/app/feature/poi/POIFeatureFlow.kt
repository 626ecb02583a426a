package no.calvadex.app.feature.poi

import no.calvadex.app.component.bottomsheet2.BottomSheetContent
import no.calvadex.app.component.bottomsheet2.SheetOffset
import no.calvadex.app.component.bottomsheet2.SingleSheetState
import no.calvadex.app.component.bottomsheet2.isBackButtonAllowedFor
import no.calvadex.app.component.bottomsheet2.singleSheetStateFor

/**
 * Sheet content for one selected POI. Being a data class, flows with the same id compare equal,
 * and the sheet always opens collapsed.
 */
data class POIFeatureFlow(val selectedPoiId: String) : BottomSheetContent {
    override fun getSheetOffset(): SheetOffset = SheetOffset.CollapsedOffset

    override val isBackButtonAllowed: Boolean
        get() = isBackButtonAllowedFor(this)

    override val singleSheetState: SingleSheetState
        get() = singleSheetStateFor(this)
}
