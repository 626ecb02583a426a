/*
 * Shows a developer settings menu of three BadgeButtons, each opening another settings screen. The
 * viewBinding delegate builds the binding from the root view. onViewCreated sets the activity
 * title and gives each button a listener that navigates with the matching
 * DeveloperSettingsFragmentDirections action.
 */
package no.calvadex.app.feature.profile.developersettings

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import binding.viewBinding
import databinding.FragmentDeveloperSettingsBinding
import no.calvadex.app.component.button.BadgeButton
import no.calvadex.reise.R
import util.ResourceUtils
import views.ViewFinder

internal class DeveloperSettingsFragment : Fragment(R.layout.fragment_developer_settings) {

    // Binds the layout's views, failing on the first one that is missing.
    private val binding by viewBinding(this) { view ->
        var id = R.id.developer_settings_change_feature_flag_button
        val flagButton = ViewFinder.findChild(view, id) as BadgeButton?
        if (flagButton != null) {
            id = R.id.developer_settings_change_user_preferences_button
            val userPreferencesButton = ViewFinder.findChild(view, id) as BadgeButton?
            if (userPreferencesButton != null) {
                id = R.id.developer_settings_recruitment_segmentation_log_button
                val recruitmentButton = ViewFinder.findChild(view, id) as BadgeButton?
                if (recruitmentButton != null) {
                    // return@viewBinding leaves only the lambda, handing the finished binding to
                    // the delegate. The root is expected to be a ConstraintLayout.
                    return@viewBinding FragmentDeveloperSettingsBinding(
                        view as ConstraintLayout,
                        flagButton,
                        userPreferencesButton,
                        recruitmentButton
                    )
                }
            }
        }
        // Reached only when a lookup returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireActivity().title = ResourceUtils.getString(requireContext(), R.string.profile_dev_options_title)

        // findNavController is called inside each listener, so the controller is looked up at
        // click time rather than when the view is created.
        binding.flags.setOnClickListener { findNavController().navigate(DeveloperSettingsFragmentDirections.toFlagsPionic()) }
        binding.userPreferences.setOnClickListener { findNavController().navigate(DeveloperSettingsFragmentDirections.toUserPreferencesPionic()) }
        binding.recruitmentTracking.setOnClickListener { findNavController().navigate(DeveloperSettingsFragmentDirections.toRecruitmentSegmentationsLog()) }
    }
}
