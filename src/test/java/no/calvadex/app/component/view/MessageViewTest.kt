/*
 * Builds the message view from XML attributes and checks its text, its action icon and the text
 * colour that the critical level gives. It then switches to the warning level at runtime and
 * checks the new background and text colours. Last, it checks that the action click listener
 * receives the action view itself.
 */
package no.calvadex.app.component.view

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import no.calvadex.reise.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MessageViewTest {
    private val context = ContextThemeWrapper(Robolectric.buildActivity(Activity::class.java).setup().get(), R.style.AppTheme)

    @Test
    fun attributesSetTextAndActionAndTheLevelSetsTheColours() {
        val attributes = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.messageText, "Bus delayed")
            .addAttribute(R.attr.messageActionIcon, "@drawable/ic_info_20")
            .addAttribute(R.attr.messageLevel, "DangerCritical")
            .build()
        val view = MessageView(context, attributes)
        val text = view.findViewById<TextView>(R.id.message_text_view)!!
        val action = view.findViewById<ImageView>(R.id.message_action_image_view)!!

        assertEquals("Bus delayed", text.text.toString())
        assertEquals(context.getColor(R.color.primary_white), text.currentTextColor)
        assertEquals(View.VISIBLE, action.visibility)

        view.setMessageLevel(MessageView.MessageLevel.Warning)
        // The background must be a `ColorDrawable` after the switch to `Warning`, or the cast
        // fails.
        assertEquals(context.getColor(R.color.secondary_cream), (view.background as ColorDrawable).color)
        assertEquals(context.getColor(R.color.primary_deep_blue_700), text.currentTextColor)

        var clicked: View? = null
        view.setActionButtonClickListener { clicked = it }
        action.performClick()
        // `assertSame` requires the listener to get the very `ImageView` that was clicked.
        assertSame(action, clicked)
    }
}
