/*
 * Checks the entry stack of BottomSheetState: closing a sheet opened over a shown one leaves the
 * first on top, and after clear a close leaves only the MyspaceSheet entry.
 */
package no.calvadex.app.component.bottomsheet2

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class BottomSheetStateTest {
    private data class Page(val name: String) : BottomSheetContent

    /**
     * top fails with a cast error if the last entry is not a FeatureSheet.
     */
    private fun BottomSheetState.top() = (entries.value.last().bottomSheet as SheetState.FeatureSheet).featureFlowV2

    @Test
    fun goingBackFromASheetOpenedOverAnotherReturnsToTheFirst() {
        val state = BottomSheetState()
        state.show(Page("stop"))
        state.open(Page("trip"))

        state.close()

        assertEquals(Page("stop"), state.top())
        state.clear()
        state.close()
        assertTrue(state.entries.value.single().bottomSheet is SheetState.MyspaceSheet)
    }
}
