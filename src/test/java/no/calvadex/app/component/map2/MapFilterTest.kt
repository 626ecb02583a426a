/*
 * Checks how MapState combines map groups into the bindings it publishes. Each added group
 * contributes its groupTypes. A group that is also a FilterMapGroup limits the bindings to the
 * groups named in its MapFilter and leaves the other groups not resumed until it is removed.
 * invalidate makes mapBindings emit once more to an existing collector. Each group here holds one
 * Binding that carries a LayerType and empty layer and source ids.
 */
package no.calvadex.app.component.map2

import android.app.Application
import android.content.Context
import com.mapbox.maps.Style
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MapFilterTest {
    /**
     * Beyond the LayerType, the id lists are empty and style and context start as null.
     */
    private class Binding(override val bindingTarget: LayerType) : MapBinding {
        override val layerIds = emptyList<String>()
        override val sourceIds = emptyList<String>()
        override var style: Style? = null
        override var context: Context? = null
    }

    private class PoiGroup : MapGroup() {
        val binding = Binding(LayerType.Poi)
        override fun groupTypes() = listOf(binding)
    }

    private class VehicleGroup : MapGroup() {
        val binding = Binding(LayerType.VehiclePosition)
        override fun groupTypes() = listOf(binding)
    }

    /** Like a trip's map group: while added, only it and the vehicles show. */
    private class FocusGroup : MapGroup(), FilterMapGroup {
        val binding = Binding(LayerType.Journey)
        override val filter = MapFilter(FocusGroup::class, VehicleGroup::class)
        override fun groupTypes() = listOf(binding)
    }

    @Test
    fun aFilterGroupShowsOnlyTheGroupsItNamesUntilItIsRemoved() = runBlocking {
        val state = MapState()
        val poi = PoiGroup()
        val vehicles = VehicleGroup()
        state.addGroup(poi)
        state.addGroup(vehicles)
        // Compared as sets because this case does not fix an order.
        assertEquals(setOf(poi.binding, vehicles.binding), state.mapBindings().first().toSet())

        val focus = FocusGroup()
        state.addGroup(focus)
        // Sorted by layer: the journey is drawn below the vehicle positions.
        assertEquals(listOf(focus.binding, vehicles.binding), state.mapBindings().first())
        assertFalse(poi.isResumed())

        state.removeGroup(focus)
        assertEquals(setOf(poi.binding, vehicles.binding), state.mapBindings().first().toSet())
        // Removing the filter group brings the point-of-interest group back both into the bindings
        // and into the resumed state.
        assertTrue(poi.isResumed())
    }

    @Test
    fun invalidatingTheStateHandsItsObserversTheBindingsAgain() = runBlocking {
        val state = MapState()
        state.addGroup(PoiGroup())
        var runs = 0
        val observer = launch { state.mapBindings().collect { runs++ } }
        // The 100 yields let the collector take its first emissions; counting from here ignores
        // how many those were.
        repeat(100) { yield() }
        val before = runs

        state.invalidate()
        repeat(100) { yield() }
        observer.cancel()
        // A rise of exactly one shows that invalidate causes one further emission and no more.
        assertEquals(before + 1, runs)
    }
}
