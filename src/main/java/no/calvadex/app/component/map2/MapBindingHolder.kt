package no.calvadex.app.component.map2

import annotations.Marker

/**
 * Holder for map bindings.
 */
@Marker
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
