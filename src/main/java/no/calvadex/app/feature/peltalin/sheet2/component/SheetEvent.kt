/*
 * Defines the events posted through the sheet controller; only Clear and Close compare by value,
 * using their creation timestamp.
 */
package no.calvadex.app.feature.peltalin.sheet2.component

import no.calvadex.app.component.bottomsheet2.BottomSheetContent
import no.calvadex.app.component.bottomsheet2.SheetBehaviour

/**
 * enabled is not part of any subclass's equality and starts false.
 */
sealed class SheetEvent(var enabled: Boolean = false) {
    data class Clear(val timeStamp: Long = System.currentTimeMillis()) : SheetEvent()
    data class Close(val timeStamp: Long = System.currentTimeMillis()) : SheetEvent()
    class ShowFeatureEvent(val featureFlowV2: BottomSheetContent) : SheetEvent()
    class SelectFeatureEvent(val featureFlowV2: BottomSheetContent) : SheetEvent()
    class SheetStateEvent(val bottomSheetState: SheetBehaviour) : SheetEvent()
}
