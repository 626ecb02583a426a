/*
 * Holds eight views of fragment_purchase_ticket_traveller_picker_v2, found under the root view as
 * bind builds the binding. Callers read them as properties.
 */
package no.calvadex.app.databinding

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import no.calvadex.app.R

/** Binds `fragment_purchase_ticket_traveller_picker_v2`. */
class FragmentPurchaseTicketTravellerPickerV2Binding private constructor(private val rootView: View) : ViewBinding {
    /**
     * Lookups run top to bottom during construction, and the first ID with no view throws
     * IllegalArgumentException. A returned binding therefore always has every view.
     */
    val header: View = ViewCompat.requireViewById<View>(rootView, R.id.header)
    /**
     * No adapter or layout manager is set here; the binding only finds the list view.
     */
    val recyclerView: RecyclerView = ViewCompat.requireViewById<RecyclerView>(rootView, R.id.recycler_view)
    /**
     * Typed as View, so the concrete layout class stays hidden from callers.
     */
    val contentLayout: View = ViewCompat.requireViewById<View>(rootView, R.id.content_layout)
    val iconImage: ImageView = ViewCompat.requireViewById<ImageView>(rootView, R.id.icon_image)
    val labelText: TextView = ViewCompat.requireViewById<TextView>(rootView, R.id.label_text)
    val detailText: TextView = ViewCompat.requireViewById<TextView>(rootView, R.id.detail_text)
    val purchaseTicketTravellerBuyForOtherBadgeTextView: TextView =
        ViewCompat.requireViewById<TextView>(rootView, R.id.purchase_ticket_traveller_buy_for_other_badge_text_view)
    val actionButton: Button = ViewCompat.requireViewById<Button>(rootView, R.id.action_button)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View) = FragmentPurchaseTicketTravellerPickerV2Binding(rootView)
    }
}
