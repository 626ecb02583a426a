/*
 * Holds display settings for one sheet, half expanded by default. The companion hands out a single
 * shared hidden instance through geHiddenState.
 */
package no.calvadex.app.component.bottomsheet2

data class SingleSheetState(
    val behaviourState: SheetBehaviour = SheetBehaviour.HalfExpanded,
    val peekAnchorSize: Int = 0,
    val background: Boolean = true,
    val locked: Boolean = false,
    val backButtonEnabled: Boolean = true
) {
    companion object {
        private val hiddenState = SingleSheetState(SheetBehaviour.Hidden)

        fun geHiddenState() = hiddenState
    }
}
