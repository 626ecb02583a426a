/*
 * Shows a developer screen of six buttons, each of which forwards a click to one view model
 * action: reset user preferences, reset tokens, reset Reis onboarding, show the purchase-for-other
 * badge, update the widget, or set an alarm. The listeners are attached once in onViewCreated and
 * hold no state of their own. The view model is built through ViewModelCreator on the fragment's
 * own store. The binding comes from ViewBindingFactory, which fails if any of the six buttons is
 * missing from the layout.
 */
package no.calvadex.app.feature.profile.developersettings.userpreferences

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import fragmentbinding.viewBinding
import no.calvadex.app.databinding.FragmentDeveloperSettingsUserPreferencesBinding
import no.calvadex.reise.R
import preferences.DeveloperSettingsUserPreferencesViewModel

class DeveloperSettingsUserPreferencesFragment : Fragment(R.layout.fragment_developer_settings_user_preferences) {
    /**
     * The view model is read only inside click listeners, so it is first created when a button is
     * first tapped, not when the screen opens.
     */
    private val viewModel: DeveloperSettingsUserPreferencesViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelCreator(this, storeOwnerFactory = ViewModelStoreOwnerFactory(this)),
    )

    private val binding: FragmentDeveloperSettingsUserPreferencesBinding by viewBinding(ViewBindingFactory)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        requireActivity().title = "User preferences"

        // Reads the binding delegate once into a local so all six listeners are attached through
        // the same instance.
        val binding = binding

        binding.developerSettingsResetUserPreferencesButton.setOnClickListener {
            viewModel.resetUserPreferences()
        }
        binding.developerSettingsResetTokensButton.setOnClickListener {
            viewModel.resetTokens()
        }
        binding.developerSettingsResetReisOnboarding.setOnClickListener {
            viewModel.resetReisOnboarding()
        }
        binding.developerSettingsShowPurchaseForOtherBadge.setOnClickListener {
            viewModel.showPurchaseForOtherBadge()
        }
        binding.developerSettingsUpdateWidgetTheBest.setOnClickListener {
            viewModel.updateWidgetTheBest()
        }
        binding.developerSettingsSetAlarm.setOnClickListener {
            viewModel.setAlarm()
        }
    }
}
