/*
 * Holds the map's UI state as StateFlows that observers collect through read-only getters, while
 * changes go only through this class's methods. Groups enter through addGroup, which registers a
 * FilterMapGroup's filter, sets the group's presenter to this state and then calls onAttached.
 * removeGroup undoes this by dropping the filter, pausing the group if it is resumed, destroying
 * it and removing it from the set. Camera pitch and shown points are passed to a MapStateStore.
 */
package no.calvadex.app.component.map2

import location2.GeoPoint
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import no.calvadex.app.feature.map.item.MapItem
import timber.log.Timber

/**
 * State holder for the map implementation.
 * Stores any relevant map data, for UI to "follow".
 * A State can be interacted with through various Presenters.
 * The implementation of the MapState cares only about the state, and not about side effects.
 */
class MapState {

    private val groupsFlow = MutableStateFlow<Set<MapGroup>>(emptySet())
    private val filtersFlow = MutableStateFlow<List<MapFilter>>(emptyList())
    private val annotationFlow = MutableStateFlow<MapLocationMode>(MapLocationMode.MyLocation)
    private val modeFlow = MutableStateFlow<CameraMode>(CameraMode.LockedToPosition)

    private val selectedItemFlow = MutableStateFlow<MapItem?>(null)
    private val styleFlow = MutableStateFlow<MapStyle>(MapStyle.Unset)
    /**
     * Starts at 0 and only grows, by one per invalidate call.
     */
    private val invalidationsFlow = MutableStateFlow(0)

    private val pointSourceStore = MapStateStore()

    val groups: StateFlow<Set<MapGroup>>
        get() = groupsFlow
    val filters: StateFlow<List<MapFilter>>
        get() = filtersFlow
    val annotation: StateFlow<MapLocationMode>
        get() = annotationFlow
    val mode: StateFlow<CameraMode>
        get() = modeFlow
    val selectedItem: StateFlow<MapItem?>
        get() = selectedItemFlow
    val style: StateFlow<MapStyle>
        get() = styleFlow
    val invalidations: StateFlow<Int>
        get() = invalidationsFlow
    val pointSource: MapStateStore
        get() = pointSourceStore

    fun addFilter(mapFilter: MapFilter) {
        // Appends at the end, and duplicates are kept; mapBindings treats the last filter as the
        // active one, so the newest filter wins.
        filtersFlow.value += listOf(mapFilter)
    }

    fun addGroup(group: MapGroup) {
        Timber.d("Adding group : $group")

        // A disposed group is turned away before its filter is added or its presenter is set.
        if (group.isDisposed()) {
            Timber.d("Cannot add a disposed MapGroup: $group")
            return
        }

        if (group is FilterMapGroup) {
            addFilter(group.filter)
        }

        // The presenter is set before the group joins the set and before onAttached, so onAttached
        // can already reach this state.
        group.presenter = this
        groupsFlow.value += listOf(group)
        group.onAttached()
    }

    fun deselectItemById(itemId: String) {
        // Clears the selection only when the id matches the selected item; any other id leaves it
        // as is.
        if (selectedItem.value?.id == itemId) {
            selectedItemFlow.value = null
        }
    }

    fun invalidate() {
        Timber.d("Invalidating map state")
        // A state flow drops an equal set of groups, so a count tells observers to run again.
        invalidationsFlow.update { it + 1 }
    }

    fun applyMode() {
        // The current mode picks its successor, and the camera pitch follows that new mode's
        // angle.
        val newMode = mode.value.nextMode()
        setMode(newMode)
        pointSourceStore.setPitch(newMode.angle)
    }

    fun removeFilter(mapFilter: MapFilter) {
        // Drops every matching filter, wherever it sits in the list.
        filtersFlow.value = filtersFlow.value.filter { it != mapFilter }
    }

    fun removeGroup(group: MapGroup) {
        Timber.d("Removing group: $group")
        // removeFilter drops every equal filter, so another group holding an equal filter loses it
        // too.
        if (group is FilterMapGroup) {
            removeFilter(group.filter)
        }
        if (group.isResumed()) {
            group.onPause()
        }
        group.destroy()
        // Removal keeps every group not equal to this one, then turns the list back into a set.
        groupsFlow.value = groupsFlow.value.filter { it != group }.toSet()
    }

    fun addPoints(points: List<GeoPoint>, marginTop: Double? = null, marginBottom: Double? = null) {
        pointSourceStore.showPoints(points, marginTop, marginBottom)
    }

    fun setAnnotation(mapAnnotation: MapLocationMode) {
        annotationFlow.value = mapAnnotation
    }

    fun setMode(mapMode: CameraMode) {
        if (modeFlow.value != mapMode) {
            modeFlow.value = mapMode
        }
    }

    fun setStyle(mapStyle: MapStyle) {
        styleFlow.update { mapStyle }
    }

    fun selectItem(item: MapItem, point: GeoPoint? = null) {
        selectedItemFlow.value = item
        setMode(CameraMode.PannedAway)
        // Without a point, only the selection and camera mode change; a given point is shown with
        // no margins.
        if (point != null) {
            addPoints(listOf(point))
        }
    }
}
