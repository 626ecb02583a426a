/*
 * Immutable sheet entries that pair an id with a SingleSheetState; FeatureSheet also carries
 * BottomSheetContent, which supplies its offset and its text form, while MyspaceSheet always uses
 * the default ExpandedOffset.
 */
package no.calvadex.app.component.bottomsheet2

sealed class SheetState(open val id: Int, open val state: SingleSheetState) {

    data class FeatureSheet(
        override val id: Int,
        override val state: SingleSheetState,
        val featureFlowV2: BottomSheetContent,
    ) : SheetState(id, state)

    data class MyspaceSheet(
        override val id: Int,
        override val state: SingleSheetState,
    ) : SheetState(id, state)

    /**
     * Returns a copy with the new state, keeping id and content.
     */
    fun withState(singleSheetState: SingleSheetState): SheetState {
        return when (this) {
            is FeatureSheet -> copy(state = singleSheetState)
            is MyspaceSheet -> copy(state = singleSheetState)
        }
    }

    fun getOffset(): SheetOffset {
        return when (this) {
            is FeatureSheet -> featureFlowV2.sheetOffset
            is MyspaceSheet -> SheetOffset.ExpandedOffset()
        }
    }

    /**
     * Final, so the data classes do not generate their own toString over this one.
     */
    final override fun toString(): String {
        return when (this) {
            is FeatureSheet -> featureFlowV2.toString()
            is MyspaceSheet -> "MyspaceSheet"
        }
    }
}
