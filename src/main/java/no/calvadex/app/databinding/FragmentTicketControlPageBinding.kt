/*
 * Holds the views of fragment_ticket_control_page, found under the root view as bind builds the
 * binding. The skeleton layout is wrapped in a Panel.
 */
package no.calvadex.app.databinding

import android.view.View
import androidx.core.view.ViewCompat
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import no.calvadex.app.R

/** Binds `fragment_ticket_control_page`. */
class FragmentTicketControlPageBinding private constructor(private val rootView: View) : ViewBinding {
    /** The skeleton shown while the page loads. */
    class Panel(val skeletonLayout: ViewGroup)

    /**
     * Lookups run in declaration order during construction. The first ID with no view throws
     * IllegalArgumentException, so a binding is never built with views missing.
     */
    val titleText: TextView = ViewCompat.requireViewById<TextView>(rootView, R.id.title_text)
    val mapImage: ImageView = ViewCompat.requireViewById<ImageView>(rootView, R.id.map_image)
    val controlImageImageView: ImageView = ViewCompat.requireViewById<ImageView>(rootView, R.id.control_image_image_view)
    /**
     * Kept as a plain View; the binding only finds it and does nothing else with it.
     */
    val controlCodeClockAccessibilityFocusView: View = ViewCompat.requireViewById<View>(rootView, R.id.control_code_clock_accessibility_focus_view)
    val clock: TextView = ViewCompat.requireViewById<TextView>(rootView, R.id.clock)
    val infoText: TextView = ViewCompat.requireViewById<TextView>(rootView, R.id.info_text)
    val detailText: TextView = ViewCompat.requireViewById<TextView>(rootView, R.id.detail_text)
    val dateText: TextView = ViewCompat.requireViewById<TextView>(rootView, R.id.date_text)
    val bottomLayout: View = ViewCompat.requireViewById<View>(rootView, R.id.bottom_layout)
    /**
     * Built during construction like the other fields, so skeleton_layout must be present too.
     * Callers reach it as panel.skeletonLayout.
     */
    val panel = Panel(ViewCompat.requireViewById<ViewGroup>(rootView, R.id.skeleton_layout))
    val ticketControlPageLayout: View = ViewCompat.requireViewById<View>(rootView, R.id.ticket_control_page_layout)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View) = FragmentTicketControlPageBinding(rootView)
    }
}
