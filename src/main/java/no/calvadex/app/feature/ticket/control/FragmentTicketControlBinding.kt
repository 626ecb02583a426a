/*
 * Holds the child views of the ticket control layout. bind() wraps a root view that is already
 * inflated, and every child is looked up once, when the binding is built. Callers then reach the
 * title, back button, pager, tabs, footer, error views and carousel through fields.
 */
package no.calvadex.app.feature.ticket.control

import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import no.calvadex.app.R
import no.calvadex.app.component.button.StyledButton
import androidx.viewbinding.ViewBinding

/** Binds `fragment_ticket_control`. */
class FragmentTicketControlBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * requireViewById throws IllegalArgumentException when the id is not in the root's hierarchy,
     * so binding a root that lacks any of these views fails at once instead of leaving a null
     * field.
     */
    val titleTextView: TextView = rootView.requireViewById<TextView>(R.id.title_text_view)
    val backButton: View = rootView.requireViewById<View>(R.id.back_button)
    val errorButton: StyledButton = rootView.requireViewById<StyledButton>(R.id.error_button)
    val footerLayout: View = rootView.requireViewById<View>(R.id.footer_layout)
    val viewPager: ViewPager2 = rootView.requireViewById<ViewPager2>(R.id.view_pager)
    val tabLayout: TabLayout = rootView.requireViewById<TabLayout>(R.id.tab_layout)
    val ticketControlErrorLayout: View = rootView.requireViewById<View>(R.id.ticket_control_error_layout)
    val ticketControlErrorTextView: TextView = rootView.requireViewById<TextView>(R.id.ticket_control_error_text_view)
    val ticketControlCarouselViewGroup: View = rootView.requireViewById<View>(R.id.ticket_control_carousel_view_group)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View) = FragmentTicketControlBinding(rootView)
    }
}
