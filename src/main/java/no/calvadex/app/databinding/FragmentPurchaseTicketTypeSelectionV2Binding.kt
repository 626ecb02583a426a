/*
 * Holds three views of fragment_purchase_ticket_type_selection_v2, found under the root view when
 * bind builds the binding.
 */
package no.calvadex.app.databinding

import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import no.calvadex.app.R

/** Binds `fragment_purchase_ticket_type_selection_v2`. */
class FragmentPurchaseTicketTypeSelectionV2Binding private constructor(private val rootView: View) : ViewBinding {
    /**
     * requireViewById throws IllegalArgumentException for the first ID, in this order, that has no
     * view, so bind never returns a partial binding.
     */
    val header: View = ViewCompat.requireViewById<View>(rootView, R.id.header)
    val purchaseTicketTypeInfoTextView: TextView = ViewCompat.requireViewById<TextView>(rootView, R.id.purchase_ticket_type_info_text_view)
    val recyclerView: RecyclerView = ViewCompat.requireViewById<RecyclerView>(rootView, R.id.recycler_view)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View) = FragmentPurchaseTicketTypeSelectionV2Binding(rootView)
    }
}
