/*
 * Holds the menu and primary buttons of fragment_ticket_system_down, found under the root view
 * when bind builds the binding.
 */
package no.calvadex.app.databinding

import android.view.View
import androidx.core.view.ViewCompat
import android.widget.Button
import android.widget.ImageButton
import androidx.viewbinding.ViewBinding
import no.calvadex.app.R

/** Binds `fragment_ticket_system_down`. */
class FragmentTicketSystemDownBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * If either ID is missing under the root, requireViewById throws IllegalArgumentException
     * during construction.
     */
    val menuButton: ImageButton = ViewCompat.requireViewById<ImageButton>(rootView, R.id.menu_button)
    val primaryButton: Button = ViewCompat.requireViewById<Button>(rootView, R.id.primary_button)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View) = FragmentTicketSystemDownBinding(rootView)
    }
}
