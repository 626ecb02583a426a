package no.calvadex.app.component.map2

import com.mapbox.maps.LayerPosition
import com.mapbox.maps.Style
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import no.calvadex.app.common.extensions.containsAnyInList
import timber.log.Timber

/**
 * Generic function to assist type-safe [MapGroup] finder.
 * Usage: val map: FlexibleMapStateExample? = mapState.findFirstGroup()
 */
inline fun <reified T : MapGroup> MapState.findFirstGroup(): T? {
    return groups.value.filterIsInstance<T>().firstOrNull()
}

/**
 * Sorts the group bindings automatically, with respect to the filters.
 * Whenever a [MapGroup] is paused (as the an inactive [FilterMapGroup]),
 * the bindings it produced are removed.
 * Use as a flow extension on [MapState.getGroups]
 *
 * @return List of [MapBinding] which can be used directly from a Compose UI
 */
fun MapState.mapBindings(): Flow<List<MapBinding>> {
    // Runs onPause and onResume as side effects on every recomputation for each collector.
    return combine(groups, filters, invalidations) { groups, filters, _ ->

        val activeFilter = filters.lastOrNull()
        // Only the last filter counts; with no filter or an empty snapshot every group is active.
        val activeGroupTypes = activeFilter?.groups

        val activeGroups = if (!activeGroupTypes.isNullOrEmpty()) {
            // Matches exact classes, so a subclass of a listed type stays inactive.
            groups.filter { group -> activeGroupTypes.any { it == group::class } }
        } else {
            groups
        }

        val inactiveGroups = groups - activeGroups.toSet()

        // Ensure inactive groups are not bound or resumed.
        inactiveGroups.filter { it.isResumed() }.forEach { it.onPause() }

        // Ensure indicated groups are resumed, unless explicitly destroyed
        activeGroups.filter { !it.isResumed() && !it.isDisposed() }.forEach { it.onResume() }

        Timber.d("Filters: $activeGroupTypes")
        Timber.d("Paused groups: $inactiveGroups")
        Timber.d("Active groups: $activeGroups")

        val activeGroupBindings = activeGroups.fold(mutableListOf<MapBinding>()) { acc, mapGroup -> acc.addAll(mapGroup.groupTypes()); acc }

        // The sort is stable, so groups with the same target keep their set order.
        activeGroupBindings.sortedBy { it.bindingTarget.ordinal }
    }
}

fun MapState.sortStyleLayers(style: Style) {
    val bindings = groups.value.map { it.groupTypes() }.flatten()

    val styleLayerBindings = bindings.map { binding ->
        Pair(binding, style.styleLayers.filter { it.id.containsAnyInList(binding.layerIds) }.map { it.id })
    }

    val sorted = styleLayerBindings.sortedWith(object : Comparator<Pair<MapBinding, List<String>>> {
        override fun compare(binding1: Pair<MapBinding, List<String>>, binding2: Pair<MapBinding, List<String>>): Int {
            return binding1.first.bindingTarget.ordinal compareTo binding2.first.bindingTarget.ordinal
        }
    })


    val layers = sorted.fold(mutableListOf<String>()) { acc, bindingPair -> acc.addAll(bindingPair.second); acc }

    // Windows of [a, b, c] are [a, b], [b, c], [c]; moveLayer skips the single-item window.
    layers.windowed(2, 1, true) { layerWindow ->
        moveLayer(style, layerWindow)
    }

    Timber.d("Sorted layers are: $layers")
}

private fun moveLayer(style: Style, layerWindow: List<String>) {
    val firstId = layerWindow.getOrNull(0)
    val secondId = layerWindow.getOrNull(1)
    if (firstId != null && secondId != null) {
        // Puts the second layer directly above the first, so higher target ordinals end up drawn
        // on top.
        style.moveStyleLayer(secondId, layerPosition = LayerPosition(firstId, null, null))
    }
}
