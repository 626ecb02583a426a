/*
 * Shows the screen after E-Vehicle consent is revoked and sends every exit (system back, the
 * action button and the toolbar home item) through navigateBack, which navigates with
 * ConsentConfirmationDirections(true).
 */
package no.calvadex.app.feature.profile.terms.confirmation

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import confirmation.ConsentConfirmationDirections
import extensions.navigate
import extensions.resolveString
import no.calvadex.app.databinding.FragmentEVehicleConsentConfirmationBinding
import no.calvadex.reise.R
import viewbinding.viewBinding

/**
 * Fragment to display UI after a user has revoked E-Vehicle Consent.
 */
class EVehicleConsentConfirmationFragment : Fragment(R.layout.fragment_e_vehicle_consent_confirmation) {

    private val binding by viewBinding(FragmentEVehicleConsentConfirmationBinding::bind)

    /**
     * Single exit point so all three routes share one destination and argument.
     */
    private fun navigateBack() {
        navigate(ConsentConfirmationDirections(true))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireActivity().setTitle(resolveString(R.string.profile_revoke_agreement_action))
        // Needed for onOptionsItemSelected to receive the home item.
        setHasOptionsMenu(true)

        // Tied to viewLifecycleOwner, so back is intercepted only while this view exists.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            navigateBack()
        }

        binding.eVehicleConsentConfirmationActionButton.setOnClickListener {
            navigateBack()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only android.R.id.home is consumed with true; any other item falls through to super.
        when (item.itemId) {
            android.R.id.home -> {
                navigateBack()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
