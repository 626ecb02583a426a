package no.calvadex.app.databinding

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import no.calvadex.app.R

/** Binds `fragment_purchase_ticket_activation_date_modal`. */
class FragmentPurchaseTicketActivationDateModalBinding private constructor(private val rootView: View) : ViewBinding {
    val header: View = rootView.requireViewById<View>(R.id.header)
    val titleText: TextView = rootView.requireViewById<TextView>(R.id.title_text)
    val subtitleText: TextView = rootView.requireViewById<TextView>(R.id.subtitle_text)
    val firstToggle: View = rootView.requireViewById<View>(R.id.first_toggle)
    val secondToggle: View = rootView.requireViewById<View>(R.id.second_toggle)
    val changeDateButton: Button = rootView.requireViewById<Button>(R.id.change_date_button)
    val changeTimeButton: Button = rootView.requireViewById<Button>(R.id.change_time_button)
    val actionButton: View = rootView.requireViewById<View>(R.id.action_button)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View) = FragmentPurchaseTicketActivationDateModalBinding(rootView)
    }
}
