package no.calvadex.app.component.map2

import androidx.compose.runtime.Stable

/**
 * Holder for map bindings.
 */
@Stable
class MapBindingHolder {
    private var bindings: List<MapBinding> = emptyList()
    val bindings2: List<MapBinding> get() = bindings

    /**
     * Replaces the whole list and keeps the given reference without copying it.
     */
    fun setBindings(bindings: List<MapBinding>) {
        this.bindings = bindings
    }
}
