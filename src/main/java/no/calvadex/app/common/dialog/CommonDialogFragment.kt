package no.calvadex.app.common.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.setFragmentResult
import arguments.argument as nullableArgument
import delegates.argument
import theme2.ComposeFragment
import no.calvadex.app.AppResources
import no.calvadex.app.common.architecture.fragmentViewBinding
import no.calvadex.app.common.extensions.putAnyValue
import no.calvadex.app.databinding.DialogCommonBinding

class CommonDialogFragment : ComposeFragment() {
    /**
     * Listeners registered for a dialog's requestKey read a DialogResult from the result bundle
     * under this key.
     */
    companion object Factory {
        /**
         * Key to use when getting result from setFragmentResult
         */
        const val RESULT_KEY = "CommonDialogFragmentResult"

        /**
         * Create a [CommonDialogFragment] that shows an image
         * @param [positiveButtonTextRes] The string resource for the positive button to show.
         * @param [negativeButtonTextRes] The string resource for the negative button to show.
         * @param [illustrationRes] The illustration to show. If null, no illustration is shown.
         *
         */
        fun createWithIllustration(
            @StringRes titleRes: Int,
            @StringRes messageRes: Int,
            @StringRes positiveButtonTextRes: Int = AppResources.StringIds.defaultButtonText,
            @StringRes negativeButtonTextRes: Int,
            @DrawableRes illustrationRes: Int? = null,
            requestKey: String
        ): CommonDialogFragment =
            CommonDialogFragment().apply {
                // createWithIllustration requires a requestKey, so clicks and cancels on this
                // dialog always send a result.
                this.title = titleRes
                this.message = messageRes
                this.positiveButtonText = positiveButtonTextRes
                this.negativeButtonText = negativeButtonTextRes
                this.illustration = illustrationRes
                this.requestKey = requestKey
            }

        /**
         * Create a [CommonDialogFragment] that sends its result to [requestKey]
         * @param [positiveButtonTextRes] The string resource for the positive button to show.
         * @param [negativeButtonTextRes] The string resource for the negative button to show.
         */
        fun createWithRequestKey(
            @StringRes titleRes: Int,
            @StringRes messageRes: Int,
            @StringRes positiveButtonTextRes: Int = AppResources.StringIds.defaultButtonText,
            @StringRes negativeButtonTextRes: Int,
            requestKey: String
        ): CommonDialogFragment =
            CommonDialogFragment().apply {
                this.title = titleRes
                this.message = messageRes
                this.positiveButtonText = positiveButtonTextRes
                this.negativeButtonText = negativeButtonTextRes
                this.requestKey = requestKey
            }

        /**
         * Create a [CommonDialogFragment] that shows an image
         * @param [positiveButtonTextRes] The string resource for the positive button to show.
         * @param [illustrationRes] The illustration to show. If null, no illustration is shown.
         *
         */
        fun createIllustrated(
            @StringRes titleRes: Int,
            @StringRes messageRes: Int,
            @StringRes positiveButtonTextRes: Int = AppResources.StringIds.defaultButtonText,
            @DrawableRes illustrationRes: Int? = null
        ): CommonDialogFragment =
            CommonDialogFragment().apply {
                this.title = titleRes
                this.message = messageRes
                this.positiveButtonText = positiveButtonTextRes
                // With no negative text the negative button is never configured, and with no
                // requestKey no result is ever sent; the positive button then only dismisses.
                this.negativeButtonText = null
                this.requestKey = null
                this.illustration = illustrationRes
            }
    }

    /**
     * The result type for a [CommonDialogFragment]
     */
    enum class DialogResult {
        /**
         * Dialog was closed because of a positive user action
         */
        PositiveActionDone,

        /**
         * Dialog was closed because of a negative user action
         */
        NegativeActionDone,

        /**
         * Dialog was closed because of a cancel action from user
         */
        Cancel;

        /**
         * If [DialogResult] is [Cancel] then run block
         * @param block The block to run
         */
        fun runIfCancel(block: () -> Unit) {
            if (this == Cancel) {
                block()
            }
        }

        /**
         * If [DialogResult] is [NegativeActionDone] then run block
         * @param block The block to run
         */
        fun runIfNegativeActionDone(block: () -> Unit) {
            if (this == NegativeActionDone) {
                block()
            }
        }

        /**
         * If [DialogResult] is [PositiveActionDone] then run block
         * @param block The block to run
         */
        fun runIfPositiveActionDone(block: () -> Unit) {
            if (this == PositiveActionDone) {
                block()
            }
        }
    }

    private val binding by fragmentViewBinding(DialogCommonBinding::bind)

    /**
     * Every factory sets title, message and positiveButtonText, so these three non-null arguments
     * always have a value when the view is bound.
     */
    private var title: Int by argument()

    private var message: Int by argument()

    private var positiveButtonText: Int by argument()

    private var negativeButtonText: Int? by nullableArgument()

    private var requestKey: String? by nullableArgument()

    private var illustration: Int? by nullableArgument()

    private fun sendNegativeResult() {
        // A result is only published when a requestKey was given; without one the dialog closes
        // silently.
        requestKey?.let {
            Bundle().apply {
                putAnyValue(RESULT_KEY, DialogResult.NegativeActionDone)
                setFragmentResult(it, this)
            }
        }
    }

    private fun sendPositiveResult() {
        requestKey?.let {
            Bundle().apply {
                putAnyValue(RESULT_KEY, DialogResult.PositiveActionDone)
                setFragmentResult(it, this)
            }
        }
    }

    private fun onPositiveClicked(view: View) {
        // The result is sent before dismissing. dismissAllowingStateLoss lets the close go ahead
        // even after the host's state has been saved.
        sendPositiveResult()
        dismissAllowingStateLoss()
    }

    private fun onNegativeClicked(view: View) {
        sendNegativeResult()
        dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: android.os.Bundle?
    ): View? = inflater.inflate(AppResources.IntegerIds.dialogCommon, container, false)

    override fun onViewCreated(
        view: View,
        savedInstanceState: android.os.Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            with(dialogCommonIllustrationImageView) {
                // A null illustration hides the image view with GONE, so it takes no space in the
                // layout.
                illustration?.let {
                    visibility = View.VISIBLE
                    setImageResource(it)
                } ?: run { visibility = View.GONE }
            }
            // The binding has its own "title" view, so the fragment's property is qualified
            caption.text = getString(this@CommonDialogFragment.title)
            title.text = getString(message)
            secondaryButton.text = getString(positiveButtonText)
            secondaryButton.setOnClickListener { onPositiveClicked(it) }
            // The negative button is only set up and made visible when negative text exists;
            // otherwise it keeps whatever visibility the layout gives it.
            negativeButtonText?.let {
                dialogCommonNegativeButton.text = getString(it)
                dialogCommonNegativeButton.setOnClickListener { onNegativeClicked(it) }
                dialogCommonNegativeButton.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Back presses and outside touches arrive here, while button clicks dismiss without
     * cancelling. So each close sends at most one result: Cancel, positive or negative.
     */
    override fun onCancel(dialog: DialogInterface) {
        requestKey?.let { requestKey ->
            Bundle().apply {
                putAnyValue(RESULT_KEY, DialogResult.Cancel)
                setFragmentResult(requestKey, this)
            }
        }
        super.onCancel(dialog)
    }
}
