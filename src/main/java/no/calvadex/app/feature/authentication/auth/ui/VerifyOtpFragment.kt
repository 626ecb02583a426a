/*
 * Sets up the screen where the user types a one-time code sent to a phone number. When the view is
 * created, the fragment finds every required child view, builds the binding, gives the view model
 * the phone number and resend flag from the navigation arguments along with a fresh starting
 * state, and then attaches listeners and observers. Those listener and observer objects receive
 * this fragment, and sometimes the binding, rather than lambdas. The binding exists only from
 * onViewCreated to onDestroyView, so code that reads it must run inside that window.
 */
package no.calvadex.app.feature.authentication.auth.ui

import ai.VerifyOtpAnimationFinishedListener
import ai.VerifyOtpArgs
import ai.VerifyOtpCodeChangedListener
import ai.VerifyOtpConfirmClickListener
import ai.VerifyOtpStateObserver
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import bi.BaseFragment
import com.google.android.material.snackbar.Snackbar
import h1.VerifyOtpErrorObserver
import lh.StateStyle
import no.calvadex.app.component.button.AnimatedProgressButton
import no.calvadex.app.component.input.CodeEntryLayout
import no.calvadex.reise.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import vh.FragmentVerifyOtpBinding
import vh.ToolbarBinding
import wg.resolveString
import zh.VerifyOtpState
import zh.VerifyOtpViewModel

class VerifyOtpFragment : BaseFragment(R.layout.fragment_verify_otp) {
    private val navArgs: VerifyOtpArgs by navArgs()
    val viewModel: VerifyOtpViewModel by viewModel()
    /**
     * Assigned only after all five views are found, and reset to null in onDestroyView, because
     * the fragment instance can outlive its view.
     */
    private var binding: FragmentVerifyOtpBinding? = null

    fun showSnackbar(
        message: String,
        actionText: String?,
        action: (() -> Unit)?
    ) {
        val snackbar = Snackbar.make(
            requireView(),
            message,
            Snackbar.LENGTH_LONG
        )

        // The action is attached only when both the callback and the text are present and the text
        // is not blank. For example, an actionText of "  " produces a plain snackbar with no
        // button.
        if (action != null && actionText != null && !actionText.isNullOrBlank()) {
            snackbar.setAction(actionText) { action() }
        }

        snackbar.show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding after super drops the references to the destroyed view hierarchy.
        binding = null
    }

    @Suppress("MagicNumber")
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Looks up the layout's views; the id of the first missing one is reported
        var id = R.id.code_entry
        val codeEntry = ViewBindings.findChildViewById<CodeEntryLayout>(view, id)
        if (codeEntry != null) {
            id = R.id.text_view_info
            val textViewInfo = ViewBindings.findChildViewById<TextView>(view, id)
            if (textViewInfo != null) {
                id = R.id.text_view_title
                val textViewTitle = ViewBindings.findChildViewById<TextView>(view, id)
                if (textViewTitle != null) {
                    id = R.id.toolbar
                    val toolbarView = ViewBindings.findChildViewById<View>(view, id)
                    // If the toolbar is missing, id still holds R.id.toolbar when control reaches
                    // the throw below.
                    if (toolbarView != null) {
                        // The toolbar view is wrapped in its own binding so that backButton can be
                        // reached when the listeners are attached.
                        val toolbar = ToolbarBinding.bind(toolbarView)
                        id = R.id.verify_otp_progress_button
                        val progressButton = ViewBindings.findChildViewById<AnimatedProgressButton>(view, id)
                        if (progressButton != null) {
                            // The root must be a ConstraintLayout, otherwise this cast throws a
                            // ClassCastException.
                            val binding = FragmentVerifyOtpBinding(
                                view as ConstraintLayout,
                                codeEntry,
                                textViewInfo,
                                textViewTitle,
                                toolbar,
                                progressButton
                            )
                            this.binding = binding

                            // The phone number and resend flag are copied onto the view model
                            // before the starting state is built. That state contains the resend
                            // action text formatted with the same number, the resend hint, false
                            // and the default style. It is rebuilt every time the view is created.
                            with(viewModel) {
                                val phoneNumber = navArgs.phoneNumber
                                val isResend = navArgs.isResend
                                this.phoneNumber = phoneNumber
                                this.isResend = isResend
                                state.k(
                                    VerifyOtpState(
                                        resourceProvider.getFormattedString(
                                            R.string.login_code_resend_code_action,
                                            phoneNumber
                                        ),
                                        resourceProvider.getString(R.string.login_code_resend_text),
                                        false,
                                        StateStyle.Default
                                    )
                                )
                            }

                            with(binding) {
                                // The soft keyboard is raised immediately so the user can start
                                // typing the code.
                                binding.codeEntry.showSoftKeyboard()
                                progressButton.setText(requireContext().resolveString(R.string.general_next))
                                codeEntry.setOnCodeChanged(VerifyOtpCodeChangedListener(this@VerifyOtpFragment))
                                // The confirm listener receives the binding as well as the
                                // fragment, unlike the code-change listener.
                                progressButton.setOnClickListener(VerifyOtpConfirmClickListener(this@VerifyOtpFragment, binding))
                                toolbar.backButton.setOnClickListener {
                                    findNavController().popBackStack()
                                }

                                progressButton.setButtonAnimationFinishedListener(VerifyOtpAnimationFinishedListener(this@VerifyOtpFragment, binding))
                                // The state and error registrations both pass viewLifecycleOwner
                                // together with an observer object that holds this fragment.
                                viewModel.state.f(
                                    viewLifecycleOwner,
                                    VerifyOtpStateObserver(this@VerifyOtpFragment)
                                )
                                viewModel.errorEvent.f(
                                    viewLifecycleOwner,
                                    VerifyOtpErrorObserver(this@VerifyOtpFragment)
                                )
                            }
                            // This point is reached only when all five views exist, so it skips
                            // the throw.
                            return
                        }
                    }
                }
            }
        }
        // The message uses the full resource name of the first id that was not found.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
