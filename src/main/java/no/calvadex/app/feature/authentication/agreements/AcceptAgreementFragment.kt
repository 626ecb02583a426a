/*
 * Shows an agreement in a web view and lets the user accept it only after turning on a switch.
 * Button taps go to the activity-scoped AcceptAgreementViewModel. Its agreementUiState is mirrored
 * into the switch and accept button, and its agreementState drives the progress indicator. The
 * view model's allowsStateChangeWithoutUserInput flag separates programmatic switch changes from
 * user taps, so the switch listener and the state observer must agree on when it is set and
 * cleared.
 */
package no.calvadex.app.feature.authentication.agreements

import agreement.AcceptAgreementFragmentArgs
import agreement.AcceptAgreementViewModel
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import base.BaseFragment
import databinding.FragmentAcceptAgreementBinding
import dialog.MigrationErrorDialog
import extensions.localizedString
import extensions.setup
import no.calvadex.reise.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.parameter.parametersOf

class AcceptAgreementFragment : BaseFragment(R.layout.fragment_accept_agreement) {
    private val args: AcceptAgreementFragmentArgs by navArgs()
    /**
     * sharedViewModel scopes the view model to the hosting activity, so it outlives this view, and
     * the agreement id and version only matter when it is first created.
     */
    private val agreementViewModel: AcceptAgreementViewModel by sharedViewModel {
        parametersOf(args.agreementId, args.agreementVersion)
    }
    private var binding: FragmentAcceptAgreementBinding? = null
    private var backPressedCallback: OnBackPressedCallback? = null

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentAcceptAgreementBinding.bind(view)
        // In the delete-user flow, the stored UI state is reset to unchecked and disabled. The
        // flag is raised first so that the resulting switch change is not handled as a user tap.
        if (args.deleteUserTriggered) {
            with(agreementViewModel) {
                allowsStateChangeWithoutUserInput = true
                agreementUiState.value =
                    agreementUiState.value?.copy(isSwitchChecked = false, isAcceptEnabled = false)
            }
            args.errorSteps?.let { navigateTo(it.destinationId) }
        }

        // The empty callback is tied to this fragment's lifecycle and consumes system back presses
        // while the screen is active.
        backPressedCallback =
            requireActivity().onBackPressedDispatcher.addCallback(this) {
                // ignore onBackPressed
            }

        binding!!.agreementBodyWebView.let { webView ->
            webView.setup(null, localizedString(R.string.terms_accept_error_alert_title))
            webView.isVerticalScrollBarEnabled = true
        }
        binding!!.apply {
            // A programmatic change uses up the flag once and leaves the accept button to the
            // state observer; only a user toggle sets the button here.
            acceptAgreementSwitch.setOnCheckedChangeListener { _, isChecked ->
                if (agreementViewModel.allowsStateChangeWithoutUserInput) {
                    agreementViewModel.allowsStateChangeWithoutUserInput = false
                    return@setOnCheckedChangeListener
                }
                acceptButton.isEnabled = isChecked
            }
            agreementCancelButton.setOnClickListener {
                agreementViewModel.setError(AgreementScreenError.UNAVAILABLE)
            }
            agreementTryAgainButton.setOnClickListener {
                agreementViewModel.tryAgain()
            }
            toolbar.backButton.setOnClickListener {
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
            cancelButton.setOnClickListener {
                activity?.finish()
            }
            logOutButton.setOnClickListener {
                clearLoginSession()
                navigate(AcceptAgreementFragmentDirections.toLogoutScreenAfterCancel())
            }
            acceptButton.setOnClickListener {
                agreementViewModel.agreeAndSearch()
            }
        }
        agreementViewModel.agreementUiState.observe(viewLifecycleOwner) { state ->
            binding?.acceptAgreementSwitch?.let { switch ->
                if (switch.isChecked == state.isSwitchChecked) {
                    // CompoundButton notifies its listener only when the checked value changes. If
                    // the switch already matches the state, no callback will use up the flag, so
                    // it is cleared here to keep it from swallowing the user's next tap.
                    agreementViewModel.allowsStateChangeWithoutUserInput = false
                }
                switch.isChecked = state.isSwitchChecked
            }
            binding?.acceptButton?.isEnabled = state.isAcceptEnabled
        }
        // A null agreementState shows the progress indicator, and any other value hides it.
        agreementViewModel.agreementState.observe(viewLifecycleOwner) { state ->
            binding?.acceptAgreementProgress?.isVisible = state == null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    fun showMigrationError(
        title: String?,
        message: String,
        action: () -> Unit,
    ) {
        val dialog =
            MigrationErrorDialog().apply {
                this.title = title
                this.message = message
                this.action = action
            }
        dialog.show(childFragmentManager, "migration_error_dialog")
    }
}
