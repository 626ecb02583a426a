/*
 * Holds three views of fragment_modal_buy_ticket_anonymously_warning, found under a root view when
 * bind is called.
 */
package no.calvadex.app.databinding

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import no.calvadex.app.R

/** Binds `fragment_modal_buy_ticket_anonymously_warning`. */
class FragmentModalBuyTicketAnonymouslyWarningBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * The lookups throw IllegalArgumentException on the first missing ID, so bind fails instead of
     * returning a partial binding.
     */
    val label5: TextView = ViewCompat.requireViewById(rootView, R.id.label5)
    val button: Button = ViewCompat.requireViewById(rootView, R.id.button)
    val button2: Button = ViewCompat.requireViewById(rootView, R.id.button2)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View) = FragmentModalBuyTicketAnonymouslyWarningBinding(rootView)
    }
}
