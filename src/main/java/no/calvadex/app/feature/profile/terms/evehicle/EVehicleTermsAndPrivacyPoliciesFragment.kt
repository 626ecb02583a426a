/*
 * Shows the scooter terms screen, where each button tap goes to the view model and its reply comes
 * back as a command on `viewModel.command`. The observer turns the two link commands into
 * `execute` calls with the injected analytics tracker, and the consent command into navigation to
 * the removal dialog. The view model is created with the special access provider taken from the
 * navigation arguments.
 */
package no.calvadex.app.feature.profile.terms.evehicle

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import analytics.AnalyticsTracker
import databinding.FragmentEVehicleTermsAndPrivacyPoliciesBinding
import evehiclemodel.EVehicleTermsArgs
import evehiclemodel.EVehicleTermsViewModel
import no.calvadex.reise.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import util.ResourceUtils
import viewbinding.viewBinding

class EVehicleTermsAndPrivacyPoliciesFragment : Fragment(R.layout.fragment_e_vehicle_terms_and_privacy_policies) {
    private val binding by viewBinding(FragmentEVehicleTermsAndPrivacyPoliciesBinding::bind)
    private val analytics by inject<AnalyticsTracker>()
    private val args by navArgs<EVehicleTermsArgs>()
    /**
     * `parametersOf` hands `args.specialAccessProvider` to the view model factory, so the
     * navigation arguments are read the first time `viewModel` is accessed, which is in
     * `onViewCreated`.
     */
    private val viewModel: EVehicleTermsViewModel by viewModel {
        parametersOf(
            args.specialAccessProvider,
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        requireActivity().setTitle(ResourceUtils.getString(requireContext(), R.string.profile_agreements_tier_terms))
        binding.scooterConditionsButton.setOnClickListener { viewModel.onTermsOfServicesPressed() }
        binding.scooterPrivacyButton.setOnClickListener { viewModel.onPrivacyPolicyPressed() }
        binding.removeScooterConsentButton.setOnClickListener { viewModel.onRemoveConsentPressed() }

        // Observing with `viewLifecycleOwner` ends the subscription when the view is destroyed, so
        // commands are only handled while the screen's view exists.
        viewModel.command.observe(viewLifecycleOwner) {
            when (it) {
                is EVehicleTermsCommand.OpenPrivacyPolicy ->
                    execute(analytics, UrlCommand.OpenPrivacyPolicyForScooters)
                is EVehicleTermsCommand.OpenTermsOfService ->
                    execute(analytics, UrlCommand.OpenTermsOfServicesForScooters)
                is EVehicleTermsCommand.GoToRemoveScooterConsent -> {
                    // The raw `value` of the command's consent id becomes the `consentId` argument
                    // of the removal dialog.
                    val directions =
                        EVehicleTermsDirections.actionEVehicleTermsFragmentToRemoveEVehicleConsentDialogFragment(
                            consentId = it.id.value,
                        )
                    findNavController().navigate(directions)
                }
            }
        }
    }
}
