/*
 * Holds one shared stream of sheet events and the current sheet route. Callers post events through
 * the emit methods, and collectors such as the sheet's event collector react to them. The route
 * follows the sheet NavHost through back stack changes.
 */
package no.calvadex.app.feature.peltalin.sheet2.component

import androidx.navigation.NavBackStackEntry
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import no.calvadex.app.component.bottomsheet2.BottomSheetContent
import no.calvadex.app.component.bottomsheet2.SheetBehaviour
import org.koin.core.annotation.Single

@Single
class SheetController {
    /**
     * A late collector still gets the last three events. tryEmit never suspends: once the six
     * buffered slots are held for a lagging collector, it returns false and the event is not
     * delivered.
     */
    private val _events = MutableSharedFlow<SheetEvent>(
        replay = 3,
        extraBufferCapacity = 3
    )
    val events: SharedFlow<SheetEvent> = _events.asSharedFlow()

    /**
     * Starts at MySpace, the sheet NavHost's start route. Setting an equal route notifies no collector.
     */
    private val _sheetRoute = MutableStateFlow<SheetRoute>(SheetRoute.MySpace)

    val sheetRoute: StateFlow<SheetRoute>
        get() = _sheetRoute.asStateFlow()

    fun emitClear() {
        _events.tryEmit(SheetEvent.Clear())
    }
    fun emitClose() {
        _events.tryEmit(SheetEvent.Close())
    }
    fun emitShowFeature(featureFlow: BottomSheetContent) {
        _events.tryEmit(SheetEvent.ShowFeatureEvent(featureFlow))
    }
    fun emitSelectFeature(feature: BottomSheetContent) {
        _events.tryEmit(
            SheetEvent.SelectFeatureEvent(feature)
        )
    }
    fun emitSheetState(bottomSheetState: SheetBehaviour) {
        _events.tryEmit(SheetEvent.SheetStateEvent(bottomSheetState))
    }

    fun setSheetRoute(sheetRoute: SheetRoute) {
        _sheetRoute.value = sheetRoute
    }

    /** Follows the sheet NavHost: an entry that becomes current sets its sheet route. */
    fun onBackStackEntryChanged(entry: NavBackStackEntry) {
        // A null route leaves the current route unchanged.
        entry.findSheetRoute()?.let(::setSheetRoute)
    }
}
