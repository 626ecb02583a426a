package no.calvadex.app.component.bottomsheet2

import androidx.lifecycle.ViewModelStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import no.calvadex.app.feature.peltalin.sheet2.component.SheetRoute
import no.calvadex.app.feature.peltalin.sheet2.component.toSheetRoute

/**
 * The home screen's stack of sheets: "my space" at the bottom, feature sheets pushed over it. Going back pops the
 * top sheet and clears its view models; the bottom sheet is never popped.
 */
class BottomSheetState {
    private var nextId = 0

    private val stack = MutableStateFlow(listOf(entry(SheetState.MyspaceSheet(nextId++, SingleSheetState()))))

    val entries: StateFlow<List<SheetStackEntry>> = stack.asStateFlow()

    val sheets: StateFlow<List<SheetStackEntry>> get() = entries

    /** The top sheet's route: "my space" at the bottom, else the shown feature's. */
    val currentRoute: SheetRoute
        get() = (stack.value.last().bottomSheet as? SheetState.FeatureSheet)?.featureFlowV2?.toSheetRoute() ?: SheetRoute.MySpace

    val isExpanded: Flow<Boolean> =
        stack.map { it.last().bottomSheet.state.behaviourState == SheetBehaviour.Expanded }.distinctUntilChanged()

    fun observeExpanded(): Flow<Boolean> = isExpanded

    /** Opens [feature] over the current sheet. */
    fun show(feature: BottomSheetContent) {
        stack.update { it + entry(feature) }
    }

    fun open(pageArgs: BottomSheetContent) = show(pageArgs)

    fun navigate(feature: BottomSheetContent) = show(feature)

    fun navigateTo(feature: BottomSheetContent) = show(feature)

    fun navigateToDepartures(feature: BottomSheetContent) = show(feature)

    fun showContent(feature: BottomSheetContent) = show(feature)

    fun push(entry: BottomSheetContent) = show(entry)

    /** Puts [feature] in place of the top feature sheet (over "my space" it is pushed). */
    fun replaceTop(feature: BottomSheetContent) {
        val before = stack.getAndUpdate { entries ->
            if (entries.size > 1) {
                entries.dropLast(1) + entry(feature)
            } else {
                entries + entry(feature)
            }
        }
        if (before.size > 1) before.last().clear()
    }

    /** Closes the top feature sheet, going back to the sheet under it. */
    fun close() {
        val before = stack.getAndUpdate { entries ->
            if (entries.size > 1) {
                entries.dropLast(1)
            } else {
                entries
            }
        }
        if (before.size > 1) before.last().clear()
    }

    fun hide() = close()

    fun dismiss() = close()

    /** Closes every feature sheet, back to "my space". */
    fun clear() {
        stack.getAndUpdate { entries -> entries.take(1) }.drop(1).forEach { it.clear() }
    }

    fun reset() = clear()

    /** Moves the top sheet to [value]. */
    fun moveTo(value: SheetBehaviour) {
        stack.update { entries ->
            val top = entries.last()
            entries.dropLast(1) +
                top.copy(bottomSheet = top.bottomSheet.withState(top.bottomSheet.state.copy(behaviourState = value)))
        }
    }

    fun animateTo(value: SheetBehaviour) = moveTo(value)

    fun setValue(value: SheetBehaviour) = moveTo(value)

    fun collapse() = moveTo(SheetBehaviour.Collapsed)

    fun expand() = moveTo(SheetBehaviour.Expanded)

    private fun entry(feature: BottomSheetContent): SheetStackEntry =
        entry(SheetState.FeatureSheet(nextId++, feature.sheetState, feature))

    private fun entry(sheet: SheetState): SheetStackEntry =
        SheetStackEntry(sheet, SheetViewModelStoreOwner(ViewModelStore()))
}
