/*
 * Shows TicketSystemDownFragment as a dialog in a FragmentActivity, clicks its primary button
 * through the view binding, and checks that the fragment manager no longer finds it under the tag
 * it was shown with.
 */
package no.calvadex.app.feature.ticket.information

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import no.calvadex.app.common.extensions.showAsDialog
import no.calvadex.app.databinding.FragmentTicketSystemDownBinding
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TicketSystemDownFragmentTest {
    @Test
    fun theNoticeClosesOnItsButton() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val fragmentManager = controller.get().supportFragmentManager
        val fragment = TicketSystemDownFragment()
        fragment.showAsDialog(fragmentManager)
        // Runs the show transaction so the fragment's view exists before requireView.
        shadowOf(Looper.getMainLooper()).idle()

        FragmentTicketSystemDownBinding.bind(fragment.requireView()).primaryButton.performClick()
        // Lets the dismissal's transaction run before the lookup.
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(fragmentManager.findFragmentByTag(fragment.tag))
        controller.close()
    }
}
