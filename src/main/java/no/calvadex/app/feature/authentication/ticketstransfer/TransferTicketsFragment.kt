/*
 * Shows a selectable list of tickets during onboarding and lets the user transfer the selected
 * ones or skip. Row events from the adapter and the transfer button both go to
 * TransferTicketsViewModel as actions. The confirmation dialog reaches the same ConfirmTransfer
 * action through the Listener callback. Observed LiveData refills the list, switches the title
 * text, and locks both buttons while a transfer is running.
 */
package no.calvadex.app.feature.authentication.ticketstransfer

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.SimpleItemAnimator
import extensions.applySystemWindowInsets
import no.calvadex.app.databinding.FragmentTransferTicketBinding
import no.calvadex.reise.R
import onboarding.OnboardingStepFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import transfer.TransferTicketsAction
import transfer.TransferTicketsAdapter
import transfer.TransferTicketsDialog
import transfer.TransferTicketsFragmentArgs
import transfer.TransferTicketsViewModel
import viewbinding.viewBinding

class TransferTicketsFragment :
    OnboardingStepFragment(R.layout.fragment_transfer_ticket),
    TransferTicketsDialog.Listener {

    private val args: TransferTicketsFragmentArgs by navArgs()
    private val viewModel: TransferTicketsViewModel by viewModel()

    private val binding: FragmentTransferTicketBinding by viewBinding(FragmentTransferTicketBinding::bind)

    /**
     * The dialog's confirmation sends the same action as the transfer button, so both paths share
     * one handler.
     */
    override fun onTransferRequested() {
        viewModel.handleAction(TransferTicketsAction.ConfirmTransfer)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            root.applySystemWindowInsets()

            toolbar.toolbarBackButton.setOnClickListener {
                // Goes through the dispatcher rather than popping directly, so any registered back
                // callbacks still run.
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }

            // Passing the method reference forwards every row interaction straight to the view
            // model.
            val ticketListAdapter = TransferTicketsAdapter(
                viewModel::handleAction
            )

            recycler.adapter = ticketListAdapter
            (recycler.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false

            transferTicketSkipButton.setOnClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }

            transferTicketTransferButton.setOnClickListener {
                viewModel.handleAction(
                    TransferTicketsAction.ConfirmTransfer
                )
            }

            viewModel.tickets.observe(viewLifecycleOwner) { tickets ->
                (recycler.adapter as TransferTicketsAdapter).submitList(
                    tickets
                )

                // For example, if one ticket in the list has isSelected set, the title asks the
                // user to choose tickets to transfer; with none selected, it shows the general
                // description.
                transferTicketTitle.text =
                    if (tickets.any { it.isSelected }) {
                        getString(R.string.account_transfer_tickets_choose_tickets_transfer)
                    } else {
                        getString(R.string.account_transfer_tickets_description)
                    }
            }

            viewModel.isTransferring.observe(viewLifecycleOwner) { isTransferring ->
                binding.transferTicketTransferButton.isEnabled = !isTransferring
                binding.transferTicketSkipButton.isEnabled = !isTransferring
            }
        }
    }
}
