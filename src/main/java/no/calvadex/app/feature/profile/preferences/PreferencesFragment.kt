/*
 * Runs the profile preferences screen. Switch toggles and walk-speed callbacks become events for
 * the view model, and its state is drawn into the walk-speed view. It also listens for a result
 * key on its own back-stack entry. When a later screen sets that key, it forces the preferred
 * traveller to reload.
 */
package no.calvadex.app.feature.profile.preferences

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import databinding.FragmentPreferencesBinding
import navigation.findNavController
import no.calvadex.reise.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import profileprefs.PreferencesEvent
import profileprefs.PreferencesViewModel
import strings.getStringCompat
import viewbinding.viewBinding
import walkspeed.WalkSpeedCallback

class PreferencesFragment : Fragment(R.layout.fragment_preferences), WalkSpeedCallback {
    private val binding by viewBinding(FragmentPreferencesBinding::bind)

    private val viewModel: PreferencesViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireActivity().setTitle(getStringCompat(R.string.profile_preferences_title))

        binding.preferencesAccessibilityShowInfoSwitch.setOnCheckedChangeListener { _, checked ->
            viewModel.onEvent(PreferencesEvent.ShowInfoOfTypeChanged(checked))
        }

        viewModel.state.observe(viewLifecycleOwner) { state ->
            binding.preferencesWalkSpeedView.applyState(state)
        }

        // Refresh when the preferred traveller was changed on the next screen
        val result =
            findNavController().currentBackStackEntry
                ?.savedStateHandle
                ?.getLiveData<Any?>("PREFERRED_TRAVELLER_CHANGED_RESULT")
        // The value stored under the key is ignored: any emission only triggers a refresh, and
        // nothing is observed when there is no current back-stack entry.
        result?.observe(viewLifecycleOwner) {
            viewModel.onEvent(PreferencesEvent.ForceRefreshPreferredTraveller)
        }
    }

    /**
     * The speed is passed on as is, with no range check at this level.
     */
    override fun onWalkSpeedChanged(speed: Float) {
        viewModel.onEvent(PreferencesEvent.WalkSpeedChanged(speed))
    }
}
