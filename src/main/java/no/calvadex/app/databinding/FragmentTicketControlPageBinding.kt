package no.calvadex.app.databinding

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import no.calvadex.app.R

/** Binds `fragment_ticket_control_page`. */
class FragmentTicketControlPageBinding private constructor(private val rootView: View) : ViewBinding {
    /** The skeleton shown while the page loads. */
    class Panel(val skeletonLayout: ViewGroup)

    val titleText: TextView = rootView.requireViewById<TextView>(R.id.title_text)
    val mapImage: ImageView = rootView.requireViewById<ImageView>(R.id.map_image)
    val controlImageImageView: ImageView = rootView.requireViewById<ImageView>(R.id.control_image_image_view)
    val controlCodeClockAccessibilityFocusView: View = rootView.requireViewById<View>(R.id.control_code_clock_accessibility_focus_view)
    val clock: TextView = rootView.requireViewById<TextView>(R.id.clock)
    val infoText: TextView = rootView.requireViewById<TextView>(R.id.info_text)
    val detailText: TextView = rootView.requireViewById<TextView>(R.id.detail_text)
    val dateText: TextView = rootView.requireViewById<TextView>(R.id.date_text)
    val bottomLayout: View = rootView.requireViewById<View>(R.id.bottom_layout)
    val panel = Panel(rootView.requireViewById<ViewGroup>(R.id.skeleton_layout))
    val ticketControlPageLayout: View = rootView.requireViewById<View>(R.id.ticket_control_page_layout)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View) = FragmentTicketControlPageBinding(rootView)
    }
}
