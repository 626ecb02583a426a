/*
 * Holds the current list of map bindings; setBindings replaces the whole list, and bindings reads
 * it back.
 */
package no.calvadex.app.component.map2

import androidx.compose.runtime.Stable

/**
 * Holder for map bindings.
 */
@Stable
class MapBindingHolder {
    private var _bindings: List<MapBinding> = emptyList()
    val bindings: List<MapBinding> get() = _bindings

    fun setBindings(bindings: List<MapBinding>) {
        _bindings = bindings
    }
}
