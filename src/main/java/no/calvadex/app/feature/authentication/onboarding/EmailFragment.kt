/*
 * Sets up the screen for entering an email address, used both inside and outside onboarding. When
 * the view is created, the fragment finds seven required child views, stores the binding until
 * onDestroyView, and marks a progress-bar step if the navigation arguments carry an onboarding
 * profile step. It then attaches the save, read-more, text-change, editor-action, back and
 * animation listeners and registers state and error observers. Saving goes through the companion
 * saveEmail, which reads the typed text and the onboarding origin and sends them to the view model
 * as one EmailEvent.Save.
 */
package no.calvadex.app.feature.authentication.onboarding

import ah.onEditorAction
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import bi.BaseFragment
import bi.EmailAnimationFinishedListener
import bi.EmailArgs
import bi.EmailBackClickListener
import bi.EmailErrorObserver
import bi.EmailEvent
import bi.EmailFocusListener
import bi.EmailSaveClickListener
import bi.EmailStateObserver
import bi.EmailTextWatcher
import bi.EmailViewModel
import no.calvadex.app.component.button.AnimatedProgressButton
import no.calvadex.app.component.input.RuterTextInputEditText
import no.calvadex.app.component.input.RuterTextInputLayout
import no.calvadex.reise.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.EmailReadMoreClickListener
import vh.FragmentEmailBinding
import vh.ToolbarBinding
import wg.resolveString

class EmailFragment : BaseFragment(R.layout.fragment_email) {
    companion object {
        /**
         * This static entry point takes the fragment explicitly. It needs a live view, because
         * binding!! throws if it is called before the binding is stored or after onDestroyView.
         */
        @JvmStatic
        fun saveEmail(emailFragment: EmailFragment) {
            // The text is sent exactly as typed, with no trimming or validation here. The origin
            // comes from getOnBoardingState().
            emailFragment.viewModel.onEvent(
                EmailEvent.Save(
                    emailFragment.binding!!.emailEditText.text.toString(),
                    emailFragment.getOnBoardingState().origin
                )
            )
        }
    }
    /**
     * isOnBoarding and profileStep decide whether a progress-bar step is selected during view
     * setup.
     */
    val navArgs: EmailArgs by navArgs()

    val viewModel: EmailViewModel by viewModel()

    /**
     * Non-null only between a successful onViewCreated and onDestroyView. saveEmail depends on
     * this window.
     */
    private var binding: FragmentEmailBinding? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // The view is gone at this point, so dropping the binding releases its views.
        binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Looks up the layout's views; the id of the first missing one is reported
        var id = R.id.email_edit_text
        val emailEditText = ViewBindings.findChildViewById<RuterTextInputEditText>(view, id)
        if (emailEditText != null) {
            id = R.id.email_info_read_more_text
            val emailInfoReadMoreText = ViewBindings.findChildViewById<TextView>(view, id)
            if (emailInfoReadMoreText != null) {
                id = R.id.email_text_input_layout
                val emailTextInputLayout = ViewBindings.findChildViewById<RuterTextInputLayout>(view, id)
                if (emailTextInputLayout != null) {
                    id = R.id.info_text_view
                    val infoTextView = ViewBindings.findChildViewById<TextView>(view, id)
                    if (infoTextView != null) {
                        id = R.id.save_progress_button
                        val saveProgressButton = ViewBindings.findChildViewById<AnimatedProgressButton>(view, id)
                        if (saveProgressButton != null) {
                            id = R.id.text_view_title
                            val textViewTitle = ViewBindings.findChildViewById<TextView>(view, id)
                            if (textViewTitle != null) {
                                id = R.id.toolbar
                                val toolbarView = ViewBindings.findChildViewById<View>(view, id)
                                // Seven lookups run in order. For example, if save_progress_button
                                // is missing, the throw reports R.id.save_progress_button and the
                                // later views are never looked up.
                                if (toolbarView != null) {
                                    val toolbar = ToolbarBinding.bind(toolbarView)
                                    // This cast assumes the layout root is a ConstraintLayout.
                                    val binding = FragmentEmailBinding(
                                        view as ConstraintLayout,
                                        emailEditText,
                                        emailInfoReadMoreText,
                                        emailTextInputLayout,
                                        infoTextView,
                                        saveProgressButton,
                                        textViewTitle,
                                        toolbar
                                    )
                                    this.binding = binding

                                    // Both conditions must hold. requireNotNull is needed even
                                    // after the null check because profileStep is read through the
                                    // navArgs delegate, so the compiler cannot smart-cast it.
                                    if (navArgs.isOnBoarding && navArgs.profileStep != null) {
                                        selectProgressBar(requireNotNull(navArgs.profileStep).stepsToComplete)
                                    }

                                    with(binding) {
                                        saveProgressButton.setText(requireContext().resolveString(R.string.general_save))
                                        // OR-ing in UNDERLINE_TEXT_FLAG keeps the paint flags that
                                        // were already set and adds the underline.
                                        emailInfoReadMoreText.apply { paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG }
                                        saveProgressButton.setOnClickListener(
                                            EmailSaveClickListener(
                                                this@EmailFragment
                                            )
                                        )
                                        emailInfoReadMoreText.setOnClickListener(
                                            EmailReadMoreClickListener(
                                                this@EmailFragment
                                            )
                                        )
                                        emailEditText.addTextChangedListener(
                                            EmailTextWatcher(
                                                this@EmailFragment
                                            )
                                        )
                                        // Editor actions from the email field are passed to
                                        // EmailFocusListener, which holds this fragment.
                                        emailEditText.onEditorAction(EmailFocusListener(this@EmailFragment))
                                        // The back listener is a single object passed without the
                                        // fragment, unlike every other listener here.
                                        toolbar.backButton.setOnClickListener(EmailBackClickListener)

                                        // Inside with(binding), this refers to the binding, so the
                                        // listener receives both the fragment and the binding.
                                        saveProgressButton.setButtonAnimationFinishedListener(
                                            EmailAnimationFinishedListener(this@EmailFragment, this)
                                        )

                                        // The state and error registrations both pass
                                        // viewLifecycleOwner and an observer that holds this
                                        // fragment.
                                        viewModel.state.f(viewLifecycleOwner, EmailStateObserver(this@EmailFragment))
                                        viewModel.errorEvent.f(viewLifecycleOwner, EmailErrorObserver(this@EmailFragment))
                                    }
                                    // Reached only when all seven views exist.
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        // Any required view missing from the layout ends view creation with this exception.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
