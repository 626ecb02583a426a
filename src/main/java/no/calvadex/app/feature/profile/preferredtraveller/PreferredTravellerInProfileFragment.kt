/*
 * Shows the preferred-traveller part of the profile. It sets the activity title, then binds two
 * separate view model streams to their views: the description state goes to a text view and the
 * selection state to a container.
 */
package no.calvadex.app.feature.profile.preferredtraveller

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import databinding.FragmentPreferredTravellerInProfileBinding
import no.calvadex.reise.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import resources.ResourceUtils
import travellerprefs.PreferredTravellerViewModel
import viewbinding.viewBinding

class PreferredTravellerInProfileFragment : Fragment(R.layout.fragment_preferred_traveller_in_profile) {
    private val binding by viewBinding(FragmentPreferredTravellerInProfileBinding::bind)
    private val viewModel: PreferredTravellerViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireActivity().setTitle(ResourceUtils.getString(requireContext(), R.string.profile_preferred_traveller_type_title))

        // Both observers are tied to viewLifecycleOwner, so updates stop when the view is
        // destroyed and never reach a released binding.
        viewModel.descriptionState.observe(viewLifecycleOwner) { state ->
            binding.preferredTravellerDescriptionTextView.applyState(state)
        }
        viewModel.selectionState.observe(viewLifecycleOwner) { state ->
            binding.preferredTravellerSelectionContainer.applyState(state)
        }
    }
}
