/*
 * Shows a warning about buying a ticket without logging in, as a bottom sheet that opens fully
 * expanded and cannot be dragged. A label toggles a Boolean kept in its tag, and its chevron
 * points up when the choice is set. Both buttons first store the choice in UserPrefs, but only
 * when it is set, and then dismiss. The login button also opens AuthenticationActivity. Views are
 * wired in onViewCreated, once the inflated layout can be bound.
 */
package no.calvadex.app.feature.profile.upsell.anonymouspurchase

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import no.calvadex.app.R
import no.calvadex.app.common.architecture.fragmentViewBinding
import no.calvadex.app.common.extensions.runAfterLayout
import no.calvadex.app.common.extensions.setDrawablesWithIntrinsicBounds
import no.calvadex.app.databinding.FragmentModalBuyTicketAnonymouslyWarningBinding
import no.calvadex.app.feature.authentication.AuthenticationActivity
import no.calvadex.lib.data.user.prefs.UserPrefs
import org.koin.android.ext.android.inject
import theme2.ComposeFragment

class BuyTicketAnonymouslyWarningFragmentModal : ComposeFragment(){

    private val userPrefs: UserPrefs by inject()

    private fun initViews() {
        // The label's tag holds the "don't show again" choice as a Boolean.
        binding.label5.apply {
            // Keeps an existing tag and otherwise starts at false, so the Boolean casts in
            // toggleTagState and saveDontShowAgain never meet null.
            tag = tag ?: false
            setOnClickListener { toggleTagState(this, it) }
        }

        binding.button2.setOnClickListener { onLoginClicked(it) }
        binding.button.setOnClickListener { onCloseClicked(it) }

        runAfterLayout(3)
    }

    private fun toggleTagState(textView: TextView, view: View) {
        with(textView) {
            // Flips the stored choice. An up chevron marks it as set and a down chevron as unset.
            tag = !(tag as Boolean)
            val icon = if (tag as Boolean) R.drawable.ic_chevron_up else R.drawable.ic_chevron_down
            setDrawablesWithIntrinsicBounds(icon)
        }
    }

    private fun onLoginClicked(view: View) {
        saveDontShowAgain()

        requireActivity().apply {
            startActivity(Intent(this, AuthenticationActivity::class.java), null)
        }

        dismiss()
    }

    private fun onCloseClicked(view: View) {
        saveDontShowAgain()
        dismiss()
    }

    private fun BottomSheetDialog.expandBottomSheet(dialogInterface: DialogInterface) {
        // Looks up Material's sheet container by its library id. If it is missing, the dialog
        // shows with its default behaviour.
        findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.also { it ->
            BottomSheetBehavior
                .from(it).also { behaviour ->
                    behaviour.state = BottomSheetBehavior.STATE_EXPANDED
                    // Stops the expanded sheet from being dragged down, so it cannot be swiped
                    // away.
                    behaviour.isDraggable = false
                }
        }
    }

    private fun saveDontShowAgain() {
        val dontShowAgain = binding.label5.tag as Boolean

        // Only a set choice is written; an unset one leaves any earlier saved value untouched.
        if (dontShowAgain) {
            userPrefs.setHasShownBuyingTicketAnonymously(true)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_modal_buy_ticket_anonymously_warning, container, false)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val superDialog: Dialog = super.onCreateDialog(savedInstanceState)

        // Any other dialog type is returned unchanged, without the expand-on-show listener.
        if (superDialog is BottomSheetDialog) {
            superDialog.setOnShowListener {
                superDialog.expandBottomSheet(it)
            }
        }

        return superDialog
    }

    /**
     * Binds to the view inflated in onCreateView. It is read only from initViews and the click
     * handlers, which all run after onViewCreated.
     */
    private val binding by fragmentViewBinding(FragmentModalBuyTicketAnonymouslyWarningBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    companion object {
        fun newInstance() = BuyTicketAnonymouslyWarningFragmentModal()
    }
}
