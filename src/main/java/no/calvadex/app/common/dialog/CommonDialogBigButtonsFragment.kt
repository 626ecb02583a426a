/*
 * Shows a dialog with an optional illustration, a title, a message, a positive button and a
 * neutral button. All of these are given as resource ids that create stores as fragment arguments.
 * onViewCreated resolves the strings and wires the clicks. Each click posts a ButtonAction under
 * RESULT_REQUEST_KEY to the fragment-result channel named by requestKey, then dismisses the
 * dialog. Callers listen on the same requestKey and read the action from the bundle.
 */
package no.calvadex.app.common.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import arguments.argument
import arguments.nullableArgument
import base.BaseDialogFragment
import no.calvadex.app.R
import no.calvadex.app.common.architecture.fragmentViewBinding
import no.calvadex.app.common.extensions.createResourceProvider
import no.calvadex.app.common.extensions.putAnyValue
import no.calvadex.app.databinding.DialogCommonBigButtonsBinding

/**
 * A dialog with an optional illustration, a title, a message, a positive button and an optional
 * neutral button. Create it with [create].
 */
class CommonDialogBigButtonsFragment : BaseDialogFragment() {
    /**
     * All of these are assigned in create; the nullable ones may be left empty.
     */
    private var illustration: Int? by nullableArgument()
    private var title: Int by argument()
    private var message: Int by argument()
    private var positiveButtonText: Int by argument()
    private var neutralButtonText: Int? by nullableArgument()
    private var requestKey: String? by nullableArgument()

    private val binding by fragmentViewBinding(DialogCommonBigButtonsBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.dialog_common_big_buttons, container, false)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // set up illustration
        with(binding) {
            // Setting isVisible to false makes the view GONE, so a dialog without an illustration
            // leaves no empty image space.
            dialogCommonBigButtonsIllustrationImageView.isVisible = illustration != null
            illustration?.let {
                dialogCommonBigButtonsIllustrationImageView.setImageResource(it)
            }
            // Here this.title is the binding's view, so the qualified this@ is needed to reach the
            // fragment argument of the same name.
            this.title.text =
                createResourceProvider().getString(this@CommonDialogBigButtonsFragment.title)
            subtitle.text = createResourceProvider().getString(message)
            // The positive label and click action are placed on the view named secondaryButton.
            secondaryButton.text = createResourceProvider().getString(positiveButtonText)
            secondaryButton.setOnClickListener(::onPositiveClick)
            // The neutral button is shown and wired only when a label id was given; otherwise it
            // keeps the visibility set in the layout.
            neutralButtonText?.let {
                dialogCommonBigButtonsNeutralButton.text = createResourceProvider().getString(it)
                dialogCommonBigButtonsNeutralButton.setOnClickListener(::onNeutralClick)
                dialogCommonBigButtonsNeutralButton.isVisible = true
            }
        }
    }

    /**
     * With no requestKey nothing is sent, although the dialog still closes; the bundle holds only
     * the ButtonAction under RESULT_REQUEST_KEY.
     */
    private fun sendNeutralResult() =
        requestKey?.let {
            val result =
                Bundle()
                    .apply {
                        putAnyValue(
                            RESULT_REQUEST_KEY,
                            ButtonAction.NeutralActionDone,
                        )
                    }
            setFragmentResult(it, result)
        }

    private fun sendPositiveResult() =
        requestKey?.let {
            val result =
                Bundle()
                    .apply { putAnyValue(RESULT_REQUEST_KEY, ButtonAction.PositiveActionDone) }
            setFragmentResult(it, result)
        }

    private fun onPositiveClick(
        @Suppress("UNUSED_PARAMETER") view: View,
    ) {
        // The result is set before dismiss, while the fragment is still attached to its fragment
        // manager.
        sendPositiveResult()
        dismiss()
    }

    private fun onNeutralClick(
        @Suppress("UNUSED_PARAMETER") view: View,
    ) {
        sendNeutralResult()
        dismiss()
    }

    enum class ButtonAction {
        /**
         * Sent when the positive button was clicked. The dialog has been dismissed.
         *
         * @see CommonDialogBigButtonsFragment.onPositiveClick
         */
        PositiveActionDone,

        /**
         * Sent when the neutral button was clicked. The dialog has been dismissed.
         *
         * @see CommonDialogBigButtonsFragment.onNeutralClick
         */
        NeutralActionDone,
        ;

        /**
         * Runs [block] only for [PositiveActionDone].
         */
        fun runIfPositive(block: () -> Unit) {
            // For example, calling this on NeutralActionDone skips the block entirely.
            if (this == PositiveActionDone) {
                block()
            }
        }
    }

    companion object {
        /**
         * Every dialog uses this same bundle key; the requestKey passed to create is what tells
         * different dialogs apart.
         */
        const val RESULT_REQUEST_KEY = "CommonDialogFragmentResult"

        /**
         * neutralButtonText and requestKey are non-null here, so a dialog built this way always
         * shows the neutral button and always posts a result; illustration defaults to no image.
         */
        fun create(
            @DrawableRes illustration: Int? = null,
            @StringRes title: Int,
            @StringRes message: Int,
            @StringRes positiveButtonText: Int,
            @StringRes neutralButtonText: Int,
            requestKey: String,
        ) = CommonDialogBigButtonsFragment().apply {
            this.illustration = illustration
            this.title = title
            this.message = message
            this.positiveButtonText = positiveButtonText
            this.neutralButtonText = neutralButtonText
            this.requestKey = requestKey
        }
    }
}
