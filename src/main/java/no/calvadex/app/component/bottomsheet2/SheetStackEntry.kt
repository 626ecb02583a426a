/*
 * Pairs a sheet state with its own ViewModel store, which clear() empties.
 */
package no.calvadex.app.component.bottomsheet2

data class SheetStackEntry(
    val bottomSheet: SheetState,
    val viewModelStoreOwner: SheetViewModelStoreOwner,
) {
    internal fun clear() {
        viewModelStoreOwner.viewModelStore.clear()
    }
}
