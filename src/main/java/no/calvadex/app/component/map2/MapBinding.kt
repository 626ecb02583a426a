package no.calvadex.app.component.map2

import android.content.Context
import androidx.annotation.MainThread
import com.mapbox.maps.Style

/**
 * Map binding contract.
 */
interface MapBinding {
    /** Target layer of this binding. */
    val bindingTarget: LayerType

    /** Id prefixes of the layers and sources removed on unbind. */
    val layerIds: List<String>

    /** Source ids of this binding. */
    val sourceIds: List<String>

    /** Attached [Style], null if not bound. */
    var style: Style?

    /** Current [Context], null if not bound. */
    var context: Context?

    /** Removes the bound layers and sources and clears [style] and [context]. */
    @MainThread
    fun unbind(style: Style) {
        // Each entry is a prefix, so every layer and source starting with it is removed.
        // sourceIds is not used here.
        for (id in layerIds) {
            style.removeStylesWithPrefix(id)
        }
        // Cleared after the removals, so the binding is detached even when a removal logs an
        // error.
        this.style = null
        this.context = null
    }

    /** Stores the given [style] and [context]. */
    @MainThread
    fun bind(style: Style, context: Context) {
        // Only stores references and adds no layers or sources.
        this.style = style
        this.context = context
    }
}
