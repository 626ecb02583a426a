/*
 * Checks that the title attribute passed to the header's constructor shows in its label, and that
 * a click on the inner action button reaches the listener set on the header itself.
 */
package no.calvadex.app.component.modal

import android.app.Activity
import android.view.ContextThemeWrapper
import android.widget.TextView
import no.calvadex.app.AppResources
import no.calvadex.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ModalHeaderTest {
    @Test
    fun titleAttributeShowsInTheLabelAndClicksGoToTheButton() {
        // Wrapping a real activity in the app theme lets the view resolve its themed attributes.
        val context = ContextThemeWrapper(Robolectric.buildActivity(Activity::class.java).setup().get(), R.style.AppTheme)
        val attributes = Robolectric.buildAttributeSet().addAttribute(R.attr.title, "Choose zone").build()
        val header = ModalHeader(context, attributes)
        var clicks = 0
        header.setOnClickListener { clicks++ }

        assertEquals("Choose zone", header.findViewById<TextView>(AppResources.ResourceIdsA.image_button_label)!!.text.toString())
        // The click goes to the inner action view, not the header, so a count of 1 shows that the
        // header forwards the listener to it.
        header.findViewById<android.view.View>(AppResources.ResourceIdsA.image_button_action)!!.performClick()
        assertEquals(1, clicks)
    }
}
