package no.calvadex.app.databinding

import android.view.View
import android.widget.Button
import android.widget.ImageButton
import androidx.viewbinding.ViewBinding
import no.calvadex.app.R

/** Binds `fragment_ticket_system_down`. */
class FragmentTicketSystemDownBinding private constructor(private val rootView: View) : ViewBinding {
    val menuButton: ImageButton = rootView.requireViewById<ImageButton>(R.id.menu_button)
    val primaryButton: Button = rootView.requireViewById<Button>(R.id.primary_button)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View) = FragmentTicketSystemDownBinding(rootView)
    }
}
