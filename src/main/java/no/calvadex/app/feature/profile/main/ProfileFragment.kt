/*
 * Builds the profile screen. Each menu button gets one of several click-listener classes,
 * constructed with this fragment and an int. Observer classes, also given this fragment, are
 * attached to the view model's user and login state and to a navigation result. The fragment also
 * handles the result for request code 100 by relaunching HomeActivity on success.
 */
package no.calvadex.app.feature.profile.main

import analytics.AnalyticsTracker
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import no.calvadex.app.databinding.FragmentProfileBinding
import no.calvadex.app.feature.home.HomeActivity
import no.calvadex.reise.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import profile.ProfileActionClickListener
import profile.ProfileLoginClickListener
import profile.ProfileLoginStateObserver
import profile.ProfileMenuClickListener
import profile.ProfileOnboardingResultObserver
import profile.ProfileSettingsClickListener
import profile.ProfileSupportClickListener
import profile.ProfileUpsellObserver
import profile.ProfileUserObserver
import profile.ProfileViewModel
import viewbinding.viewBinding
import views.gone

internal class ProfileFragment : Fragment(R.layout.fragment_profile) {
    internal val binding by viewBinding(FragmentProfileBinding::bind)

    internal val viewModel: ProfileViewModel by viewModel()

    internal val service: AnalyticsTracker by inject()

    /**
     * Only request code 100 is handled here; every other code goes to the default Fragment
     * handling.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // A non-OK result for code 100 is dropped and never reaches super.
            100 -> {
                // Relaunch the home screen in a fresh task
                if (resultCode == Activity.RESULT_OK) {
                    val activity = requireActivity()
                    activity.startActivity(Intent(activity, HomeActivity::class.java).apply {
                        // CLEAR_TASK works only with NEW_TASK; together they finish every activity
                        // in the current task before HomeActivity starts.
                        flags = flags or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    }, null)
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The second argument selects the action each listener performs
        binding.userDetailsButton.setOnClickListener(ProfileActionClickListener(this, 0))
        // Classes and buttons do not pair up by name; for example, favourites uses
        // ProfileSettingsClickListener with 1, so move a handler only as a class-and-number pair.
        binding.favouritesButton.setOnClickListener(ProfileSettingsClickListener(this, 1))
        binding.notificationsButton.setOnClickListener(ProfileMenuClickListener(this, 1))
        binding.preferencesButton.setOnClickListener(ProfileSupportClickListener(this, 1))
        binding.preferredTravellerButton.setOnClickListener(ProfileActionClickListener(this, 2))
        binding.paymentsButton.setOnClickListener(ProfileLoginClickListener(this, 2))
        binding.newConceptsButton.setOnClickListener(ProfileSettingsClickListener(this, 2))
        binding.ticketsAndReceiptsButton.setOnClickListener(ProfileMenuClickListener(this, 2))
        binding.pickupTicketButton.setOnClickListener(ProfileSupportClickListener(this, 2))
        binding.termsAndConditionsButton.setOnClickListener(ProfileActionClickListener(this, 3))
        binding.contactUsButton.setOnClickListener(ProfileLoginClickListener(this, 0))
        binding.moreFeaturesButton.setOnClickListener(ProfileSettingsClickListener(this, 0))
        binding.developerSettingsButton.setOnClickListener(ProfileMenuClickListener(this, 0))
        binding.deleteAccountButton.setOnClickListener(ProfileSupportClickListener(this, 0))
        binding.logOutButton.setOnClickListener(ProfileActionClickListener(this, 1))
        binding.profileLoginLabelsContainer.gone()
        binding.logInButton.setOnClickListener(ProfileLoginClickListener(this, 1))

        viewModel.user.observe(viewLifecycleOwner, ProfileUserObserver(this))

        // Safe calls skip the observer if there is no current back stack entry. The value is read
        // as Any, so whatever type is stored under this key reaches the observer unchecked.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Any>("reis-profile-onboarding-result")?.observe(viewLifecycleOwner, ProfileOnboardingResultObserver(this))

        viewModel.loginState.observe(viewLifecycleOwner, ProfileLoginStateObserver(this))

        // This is a second observer on the same user LiveData; both observers receive every value.
        viewModel.user.observe(viewLifecycleOwner, ProfileUpsellObserver(this))
    }
}
