/*
 * Edits the user's name and email and reports changes to a view model that holds the form state.
 * On view creation it starts a load, connects each field and button to a view model callback, and
 * renders two LiveData streams: the form contents and the save button's enabled and loading state.
 * A Boolean result placed in the current back stack entry's saved state by the preferred traveller
 * screen tells the view model to react when that screen returns.
 */
package no.calvadex.app.feature.profile.userdetails

import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import databinding.FragmentUserDetailsBinding
import kotlinx.coroutines.launch
import no.calvadex.reise.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import textinput.configureNameInput
import userdetailsmodel.UserDetailsViewModel
import util.ResourceUtils
import viewbinding.viewBinding

class UserDetailsFragment : Fragment(R.layout.fragment_user_details) {
    private val binding by viewBinding(FragmentUserDetailsBinding::bind)

    private val viewModel: UserDetailsViewModel by viewModel()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // The load runs in `viewModelScope`, so it outlives the fragment's view. It starts again
        // every time the view is recreated, for example when coming back from another destination.
        viewModel.viewModelScope.launch {
            viewModel.loadUserDetails()
        }
        requireActivity().setTitle(ResourceUtils.getString(requireContext(), R.string.profile_details_title))
        binding.saveButton.text = ResourceUtils.getString(requireContext(), R.string.general_save)
        binding.firstNameEditText.apply {
            configureNameInput()
            // A null `Editable` is passed on as an empty string, so the view model never receives
            // null.
            doAfterTextChanged { firstName ->
                viewModel.onFirstNameChanged(firstName?.toString().orEmpty())
            }
        }
        binding.lastNameEditText.apply {
            configureNameInput()
            doAfterTextChanged { lastName ->
                viewModel.onLastNameChanged(lastName?.toString().orEmpty())
            }
        }
        binding.emailEditText.doAfterTextChanged { email ->
            viewModel.onEmailChanged(email?.toString().orEmpty())
        }
        binding.preferredTravellerButton.setOnClickListener {
            viewModel.onPreferredTravellerPressed()
        }
        binding.saveButton.setOnClickListener {
            viewModel.onSavePressed()
        }

        // Both calls use `::render`, and Kotlin picks the overload by each LiveData's element
        // type.
        viewModel.userDetailsState.observe(viewLifecycleOwner, ::render)
        viewModel.buttonState.observe(viewLifecycleOwner, ::render)
        // Result handed back by the preferred traveller screen
        findNavController()
            .currentBackStackEntry
            ?.savedStateHandle
            ?.getLiveData<Boolean>("PREFERRED_TRAVELLER_CHANGED_RESULT")
            ?.observe(viewLifecycleOwner) {
                // The Boolean itself is ignored, so any value stored under the key triggers the
                // callback. Because LiveData hands its current value to a new observer, a
                // recreated view can trigger it again.
                viewModel.onPreferredTravellerReturned()
            }
    }

    private fun render(userDetailsState: UserDetailsState) {
        binding.run {
            // `setText` fires the `doAfterTextChanged` listeners registered above, so each render
            // sends the shown values back into `onEmailChanged`, `onFirstNameChanged` and
            // `onLastNameChanged`.
            emailEditText.setText(userDetailsState.email)
            firstNameEditText.setText(userDetailsState.firstName)
            lastNameEditText.setText(userDetailsState.lastName)
            phoneNumberEditText.setText(userDetailsState.phoneNumber)
            // The button text is stored unresolved in the state and turned into a string here with
            // the fragment's context.
            preferredTravellerButton.text = userDetailsState.preferredTravellerButtonText.resolve(requireContext())
        }
    }

    private fun render(buttonState: UserDetailsButtonState) {
        binding.saveButton.isEnabled = buttonState.showButtonAsEnabled
        binding.saveButton.isLoading = buttonState.showLoading
    }
}
