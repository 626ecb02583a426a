/*
 * Checks that a sheet behaviour emitted by the SheetController in Koin moves a shown bottom sheet
 * to the matching anchor. The test registers the controller and composes the connection beside a
 * sheet, both on one TetBottomSheetState. It then advances the main looper and reads that state's
 * current mode before and after an emission.
 */
package no.calvadex.app.feature.peltalin.sheet2.component

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import java.time.Duration
import no.calvadex.app.component.bottomsheet2.SheetBehaviour
import no.renbeto.ds.component.bottomsheet.BottomSheetAnchor
import no.renbeto.ds.component.bottomsheet.TetBottomSheetState
import no.renbeto.ds.themes.TetTheme
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CollapseSheetOnMapPanningConnectionTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun aSheetStateFromTheSheetControllerMovesTheShownSheetToThatAnchor() {
        val controller = SheetController()
        // The controller is registered as a Koin single before composition, so anything that
        // resolves SheetController from Koin gets the instance the test emits on. tearDown stops
        // Koin so the next test can start it again.
        startKoin { modules(module { single { controller } }) }
        val state = TetBottomSheetState(initialMode = BottomSheetAnchor.HalfExpanded, skipHalfExpanded = false, onDragUpdate = { _, _, _, _ -> })
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            TetTheme {
                CollapseSheetOnMapPanningConnection(state)
                TetBottomSheetWithFab(state = state, content = { Text("Departures") }, fabContent = {})
            }
        }
        // Idles the main looper for two seconds of virtual time, so the sheet's anchor animation
        // can finish before the mode is read.
        fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        settle()
        assertEquals(BottomSheetAnchor.HalfExpanded, state.currentMode.value)

        // An Expanded behaviour should move the sheet from HalfExpanded to the Expanded anchor.
        controller.emitSheetState(SheetBehaviour.Expanded)
        settle()
        assertEquals(BottomSheetAnchor.Expanded, state.currentMode.value)

        // Finishing and idling runs the activity's teardown before tearDown stops Koin.
        activity.finish()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
