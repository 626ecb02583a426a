/*
 * Describes the travel-suggestions screen as bottom sheet content that holds an optional origin,
 * destination and walk request. The sheet opens expanded, unlocked and with a background, at the
 * fully expanded offset.
 */
package app.feature.flows

import no.calvadex.app.component.bottomsheet2.SheetBehaviour
import no.calvadex.app.component.bottomsheet2.BottomSheetContent
import no.calvadex.app.component.bottomsheet2.SheetOffset
import no.calvadex.app.component.bottomsheet2.SingleSheetState
import no.calvadex.lib.data.place.Place
import vellevo.WalkRequest

internal data class TravelSuggestionsFeatureFlow(
    val from: Place?,
    val to: Place?,
    val searchParameters: WalkRequest? = null,
) : BottomSheetContent {
    /**
     * This is a getter, so each read builds a new SingleSheetState. Its values never depend on
     * from, to or searchParameters.
     */
    override val sheetState: SingleSheetState
        get() = SingleSheetState(behaviourState = SheetBehaviour.Expanded, locked = false, background = true)

    override val sheetOffset: SheetOffset get() = SheetOffset.FullyExpandedOffset
}
