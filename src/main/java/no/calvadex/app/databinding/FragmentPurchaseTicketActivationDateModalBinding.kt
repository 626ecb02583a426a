/*
 * Holds eight views of fragment_purchase_ticket_activation_date_modal, found under the root view
 * as bind builds the binding.
 */
package no.calvadex.app.databinding

import android.view.View
import androidx.core.view.ViewCompat
import android.widget.Button
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import no.calvadex.app.R

/** Binds `fragment_purchase_ticket_activation_date_modal`. */
class FragmentPurchaseTicketActivationDateModalBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * Properties are looked up in declaration order during construction. requireViewById throws
     * IllegalArgumentException for the first ID with no view, so no binding is returned with views
     * missing.
     */
    val header: View = ViewCompat.requireViewById<View>(rootView, R.id.header)
    val titleText: TextView = ViewCompat.requireViewById<TextView>(rootView, R.id.title_text)
    val subtitleText: TextView = ViewCompat.requireViewById<TextView>(rootView, R.id.subtitle_text)
    /**
     * The two toggles and the action button are typed only as View, so callers need a cast to use
     * any widget-specific method.
     */
    val firstToggle: View = ViewCompat.requireViewById<View>(rootView, R.id.first_toggle)
    val secondToggle: View = ViewCompat.requireViewById<View>(rootView, R.id.second_toggle)
    val changeDateButton: Button = ViewCompat.requireViewById<Button>(rootView, R.id.change_date_button)
    val changeTimeButton: Button = ViewCompat.requireViewById<Button>(rootView, R.id.change_time_button)
    val actionButton: View = ViewCompat.requireViewById<View>(rootView, R.id.action_button)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View) = FragmentPurchaseTicketActivationDateModalBinding(rootView)
    }
}
