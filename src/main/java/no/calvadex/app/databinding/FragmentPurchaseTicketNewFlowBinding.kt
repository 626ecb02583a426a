/*
 * Binds fragment_purchase_ticket_new_flow to its single ComposeView, looked up when bind builds
 * the binding.
 */
package no.calvadex.app.databinding

import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import no.calvadex.app.R

/** Binds `fragment_purchase_ticket_new_flow`. */
class FragmentPurchaseTicketNewFlowBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * requireViewById throws IllegalArgumentException if compose_view is not under the root.
     */
    val composeView: ComposeView = ViewCompat.requireViewById<ComposeView>(rootView, R.id.compose_view)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View) = FragmentPurchaseTicketNewFlowBinding(rootView)
    }
}
