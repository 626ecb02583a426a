/*
 * Shows a screen that lets the user remove the Cyrazo payment method. o0 finds the remove button,
 * builds the binding from it, sets the title and wires the button to viewModel.removeCyrazo(). Any
 * event from the view model leads to onBackPressed on what v0() returns. d0 drops the binding.
 */
package no.calvadex.app.feature.profile.vippsdetails

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import databinding.FragmentVippsDetailsBinding
import extensions.getStringResource
import no.calvadex.reise.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import cyrazo.CyrazoDetailsViewModel

class CyrazoDetailsFragment : Fragment(R.layout.fragment_cyrazo_details) {

    private val viewModel: CyrazoDetailsViewModel by viewModel()

    private var binding: FragmentVippsDetailsBinding? = null

    override fun d0() {
        super.d0()
        binding = null
    }

    override fun o0(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // If the layout lacks this button, o0 throws with the button ID's resource name, so the
        // binding is never built around a null button.
        val removeCyrazoButton = ViewBindings.findChildViewById<Button>(view, R.id.remove_cyrazo_button)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.remove_cyrazo_button)),
            )
        binding = FragmentVippsDetailsBinding(view as ConstraintLayout, removeCyrazoButton, 0)
        v0().setTitle(x0().getStringResource(R.string.payment_method_cyrazo_title))
        (binding!!.removeCyrazoButton as Button).setOnClickListener { viewModel.removeCyrazo() }
        // The lambda ignores the event's value, so every event emitted triggers onBackPressed.
        viewModel.events.f(Q()) {
            v0().onBackPressed()
        }
    }
}
