/*
 * Shows buttons for app and travel conditions and three privacy policies; each click asks the view
 * model to open its document with the authentication key from the navigation arguments, and the
 * same key builds the view model through Koin parameters. Results come back as directions on the
 * terms and privacy LiveData, which are passed to navigate. The binding lives only between
 * onViewCreated and onDestroyView.
 */
package no.calvadex.app.feature.profile.terms

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import extensions.navigate
import no.calvadex.app.databinding.FragmentTermsAndPrivacyPoliciesBinding
import no.calvadex.reise.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import terms.AgreementArgs
import terms.TermsAndPrivacyPoliciesViewModel
import utils.ResourceUtils

/**
 * A fragment that handles the presentation of terms and privacy policies.
 */
class TermsAndPrivacyPoliciesFragment : Fragment(R.layout.fragment_terms_and_privacy_policies) {

    private val args by navArgs<AgreementArgs>()

    /**
     * The delegate is lazy, so args is first read when viewModel is used in onViewCreated, after
     * the arguments exist.
     */
    private val viewModel: TermsAndPrivacyPoliciesViewModel by viewModel { parametersOf(args.authenticationKey) }
    private var binding: FragmentTermsAndPrivacyPoliciesBinding? = null

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        binding = FragmentTermsAndPrivacyPoliciesBinding.bind(view)
        requireActivity().setTitle(ResourceUtils.getString(requireContext(), R.string.profile_terms_title))
        // binding was assigned just above, so !! cannot throw here.
        binding!!.let {
            it.appConditionsButton.setOnClickListener { viewModel.openAppConditions(args.authenticationKey) }
            it.travelConditionsButton.setOnClickListener { viewModel.openTravelConditions(args.authenticationKey) }
            it.profilePrivacyButton.setOnClickListener { viewModel.openProfilePrivacyPolicy(args.authenticationKey) }
            it.profileScooterPrivacyButton.setOnClickListener {
                viewModel.openProfileScooterPrivacyPolicy(args.authenticationKey)
            }
            it.appPrivacyButton.setOnClickListener {
                viewModel.openAppPrivacyPolicy(args.authenticationKey)
            }
        }

        // Observing with viewLifecycleOwner removes these observers with the view, so a recreated
        // view does not stack duplicates that would navigate twice.
        viewModel.terms.observe(viewLifecycleOwner) { directions -> navigate(directions) }
        viewModel.privacy.observe(viewLifecycleOwner) { directions -> navigate(directions) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference so the binding does not outlive its view.
        binding = null
    }
}
