/*
 * Collects a first and last name as one onboarding or profile step and sends them to NameViewModel
 * as a single Submit action, either from the save button or the keyboard's done action on the
 * last-name field. The view binding is kept in a nullable field that exists only between
 * onViewCreated and onDestroyView, and submit depends on it being set. The info text and the
 * read-more link's visibility come from view model LiveData observed on the view lifecycle. System
 * back presses are swallowed, so the toolbar back button is the only way out.
 */
package no.calvadex.app.feature.authentication.onboarding

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import extensions.ImeActionHandler
import extensions.onImeDone
import extensions.setupTextInput
import no.calvadex.app.databinding.NameFragmentBinding
import no.calvadex.reise.R
import onboarding.NameAction
import onboarding.NameFragmentArgs
import onboarding.NameViewModel
import onboarding.OnboardingStepFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.ResourceUtils

class NameFragment : OnboardingStepFragment(R.layout.fragment_name) {
    /**
     * Set in onViewCreated and cleared in onDestroyView so the fragment does not keep the
     * destroyed view alive; submit uses !! and throws if it runs outside that window.
     */
    private var binding: NameFragmentBinding? = null

    private val viewModel: NameViewModel by viewModel()
    private val args: NameFragmentArgs by navArgs()

    /**
     * Sends the raw text of both fields with no trimming or checks; empty fields go through as
     * empty strings.
     */
    private fun submit() {
        binding!!.also { binding ->
            val firstName = binding.firstNameEditText.text.toString()
            val lastName = binding.lastNameEditText.text.toString()
            viewModel.handleAction(
                NameAction.Submit(
                    firstName,
                    lastName
                )
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )
        binding = NameFragmentBinding.bind(view).also { binding ->

            if (args.isOnboarding) {
                // The step list is shown only when the fragment runs in onboarding mode and the
                // arguments carry a non-null steps object.
                args.profileSteps?.let { onBoardingProfileSteps ->
                    showProfileSteps(
                        onBoardingProfileSteps.stepsToComplete
                    )
                }
            }

            binding.saveProgressButton.text = ResourceUtils.localizedString(requireContext(), R.string.general_next)
            // The OR keeps whatever paint flags the view already has and only adds underlining.
            binding.nameInfoReadMoreText.paintFlags =
                binding.nameInfoReadMoreText.paintFlags or Paint.UNDERLINE_TEXT_FLAG

            binding.saveProgressButton.setOnClickListener {
                submit()
            }

            binding.nameInfoReadMoreText.setOnClickListener {
                viewModel.handleAction(NameAction.ShowNameInfo)
            }

            binding.firstNameEditText.apply {
                setupTextInput()
                // Each field's error follows the other field, not its own text. Typing in the
                // first name while the last-name layout shows an error puts the fill-in message on
                // the first name; if the last name has no error, the first-name error is cleared.
                addTextChangedListener(onTextChanged = { _, _, _, _ ->
                    binding.firstNameTextInputLayout.error =
                        if (binding.lastNameTextInputLayout.error != null) {
                            ResourceUtils.localizedString(requireContext(), R.string.error_fill_in)
                        } else {
                            null
                        }
                })

                // The keyboard action here only moves focus to the last name; submitting is left
                // to the last-name field's done action.
                setOnEditorActionListener(ImeActionHandler {
                    binding.lastNameEditText.requestFocus()
                })
            }

            binding.lastNameEditText.apply {
                setupTextInput()
                addTextChangedListener(onTextChanged = { _, _, _, _ ->
                    binding.lastNameTextInputLayout.error = if (binding.firstNameTextInputLayout.error != null) {
                        ResourceUtils.localizedString(requireContext(), R.string.error_fill_in)
                    } else {
                        null
                    }
                })

                onImeDone {
                    submit()
                }
            }


            binding.toolbar.toolbarBackButton.setOnClickListener {
                findNavController().popBackStack()
            }

            viewModel.infoText.observe(viewLifecycleOwner) {
                binding.infoTextView.text = it
            }

            viewModel.isReadMoreVisible.observe(viewLifecycleOwner) { isQuestionContextMenuVisible ->
                binding.nameInfoReadMoreText.run {
                    isVisible = isQuestionContextMenuVisible
                    // The accessibility description changes together with visibility, so the
                    // read-more link and its hint always follow the same flag.
                    contentDescription = getString(if (isQuestionContextMenuVisible) R.string.name_hide_faq_hint else R.string.name_show_faq_hint)
                }
            }

            // The callback is bound to the fragment's lifecycle and consumes system back presses
            // while it is active; the toolbar button pops the back stack without the dispatcher.
            requireActivity().onBackPressedDispatcher.addCallback(
                owner = this,
                onBackPressed = {
                    // Do nothing
                }
            )
        }
    }

    companion object {
        const val NO_FLAGS = 0
    }
}
