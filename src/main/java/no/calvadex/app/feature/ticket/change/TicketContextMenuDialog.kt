/*
 * Shows a bottom-of-flow menu of ticket actions whose rows are switched on or off by the boolean
 * arguments given to newInstance. Each tap on a text row becomes a MenuAction, which is posted as
 * a fragment result under the caller's requestKey with RESULT_KEY as the bundle key. The dialog
 * then closes itself. A caller therefore builds it through newInstance and listens for results on
 * the same requestKey it passed in.
 */
package no.calvadex.app.feature.ticket.change

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import fragmentargs.argument
import no.calvadex.app.R
import no.calvadex.app.common.architecture.fragmentViewBinding
import no.calvadex.app.common.extensions.putAnyValue
import no.calvadex.app.databinding.ChangeTicketContextMenuBinding

class TicketContextMenuDialog : DialogFragment(R.layout.change_ticket_context_menu), View.OnClickListener {
    /**
     * The key the caller registered its result listener under; it is set only by newInstance, so
     * building the dialog any other way leaves it unset.
     */
    private var requestKey by argument<String>()
    private var showStartNowItem by argument<Boolean>()
    private var showStartTimeItem by argument<Boolean>()
    private var showReceiptItem by argument<Boolean>()
    private val binding by fragmentViewBinding(ChangeTicketContextMenuBinding::bind)

    override fun onStart() {
        super.onStart()
        // Full width lets the menu span the screen, while wrap-content height fits the dialog to
        // however many rows are visible.
        dialog?.window?.setLayout(
            /* width = */ ViewGroup.LayoutParams.MATCH_PARENT,
            /* height = */ ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // In receipt mode the title text is replaced; otherwise the layout's own title stays.
        if (showReceiptItem) binding.editTicketTitleTextView.text = requireContext().getString(R.string.ticket_receipt_menu_title)
        binding.apply {
            editTicketStartNowMenuTextView.isVisible = showStartNowItem
            editTicketStartNowMenuImageView.isVisible = showStartNowItem
            editTicketStartTimeMenuTextView.isVisible = showStartTimeItem
            editTicketStartTimeMenuImageView.isVisible = showStartTimeItem
            editTicketShowReceiptImageView.isVisible = showReceiptItem
            editTicketShowReceiptTextView.isVisible = showReceiptItem

            // Only the text views get listeners, so tapping an icon does nothing, and hidden rows
            // cannot be tapped while gone.
            editTicketStartNowMenuTextView.setOnClickListener(this@TicketContextMenuDialog)
            editTicketStartTimeMenuTextView.setOnClickListener(this@TicketContextMenuDialog)
            editTicketShowReceiptTextView.setOnClickListener(this@TicketContextMenuDialog)
            editTicketCancelTextView.setOnClickListener(this@TicketContextMenuDialog)
        }
    }

    override fun onClick(v: View) {
        // Any view id not listed maps to null.
        val result = when (v.id) {
            R.id.editTicketStartTimeMenuTextView -> MenuAction.ChangeStartTime
            R.id.editTicketCancelTextView -> MenuAction.Cancel
            R.id.editTicketStartNowMenuTextView -> MenuAction.StartNow
            R.id.editTicketShowReceiptTextView -> MenuAction.ShowReceipt
            else -> null
        }
        // Cancel is posted too, so the caller hears an explicit Cancel, while a null result posts
        // nothing.
        result?.let {
            val bundle = Bundle()
            bundle.putAnyValue(RESULT_KEY, it)
            setFragmentResult(requestKey, bundle)
        }
        // The dialog dismisses after every click, whether or not a result was sent.
        dismiss()
    }

    companion object {
        /**
         * With the defaults, newInstance("key") shows the start-time row and Cancel but hides
         * start-now and receipt.
         */
        fun newInstance(
            requestKey: String,
            showStartNowItem: Boolean = false,
            showStartTimeItem: Boolean = true,
            showReceiptItem: Boolean = false
        ) = TicketContextMenuDialog().apply {
            this.requestKey = requestKey
            this.showStartNowItem = showStartNowItem
            this.showStartTimeItem = showStartTimeItem
            this.showReceiptItem = showReceiptItem
        }

        const val RESULT_KEY = "ChangeTicketContextMenuResult"
    }

    enum class MenuAction {
        StartNow,
        Cancel,
        ChangeStartTime,
        ShowReceipt;
    }
}
