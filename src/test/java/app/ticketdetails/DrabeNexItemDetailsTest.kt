package app.ticketdetails

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import productfilter.model.DisplayText
import no.calvadex.app.feature.tickettab.common.TicketState2
import no.renbeto.ds.themes.TetTheme
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DrabeNexItemDetailsTest {
    @Test
    fun eachSupplementaryTicketTextShowsInTheCardRowThatMeansIt() {
        val notHere = TicketState2.NotValidOnThisDevice(
            DisplayText.LiteralText(""), "On another device", "Supplement", "Zones 1, 2", "1 adult", null, "Ticket no. 42",
            emptyList(), "Valid to 12.03 14:00", "Not on ferries",
        )
        val pending = TicketState2.PendingTicket(
            DisplayText.LiteralText(""), "Supplement", "Starts in 1 hour", "Zone 3", "1 adult", "Ticket no. 43",
            emptyList(), "Valid from 12.03 15:00", "Not on trams",
        )
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { TetTheme { Column { DrabeNexItemDetails(notHere); DrabeNexItemDetails(pending) } } }
        shadowOf(Looper.getMainLooper()).idle()
        val texts = nodes(root(activity.window.decorView).semanticsOwner.unmergedRootSemanticsNode)
            .mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }
        activity.finish()
        shadowOf(Looper.getMainLooper()).idle()

        // the list draws the zones, the ticket number (its copyable row), the restriction, then the dates
        assertEquals(
            listOf(
                "Supplement", "On another device", "Zones 1, 2", "Ticket no. 42", "Not on ferries", "Valid to 12.03 14:00",
                "Supplement", "Starts in 1 hour", "Zone 3", "Ticket no. 43", "Not on trams", "Valid from 12.03 15:00",
            ),
            texts,
        )
    }

    private fun root(view: View): ViewRootForTest =
        view as? ViewRootForTest ?: (view as ViewGroup).let { g -> (0 until g.childCount).firstNotNullOf { runCatching { root(g.getChildAt(it)) }.getOrNull() } }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)
}
