/*
 * Shows a modal list of ticket types whose content comes from a Koin view model built from two
 * fragment arguments: the traveller selection mode and an optional preferred passenger type. Each
 * state emission shows or hides the info text and submits the items to the adapter. Tapping a row
 * publishes the chosen TicketType on the parent fragment manager under TICKET_TYPE_RESULT_KEY,
 * then dismisses the modal. setTicketTypeResultListener reads that result back, so the caller must
 * share the same parent fragment manager.
 */
package no.calvadex.app.feature.ticket.purchase.typev2

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import arguments.argument
import arguments.argumentOrDefault
import no.calvadex.app.R
import no.calvadex.app.common.architecture.fragmentViewBinding
import no.calvadex.app.common.extensions.observe
import no.calvadex.app.databinding.FragmentPurchaseTicketTypeSelectionV2Binding
import no.calvadex.lib.data.ticketV2.model.PassengerType
import no.calvadex.lib.data.ticketV2.model.TicketType
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import theme2.ComposeFragment

class TicketPurchaseTypeSelectionFragmentModal : ComposeFragment() {
    companion object Factory {
        const val TICKET_TYPE_RESULT_KEY = "ticketTypeResult"

        /**
         * Values go through argument delegates, not constructor parameters, because Android
         * recreates fragments with a no-argument constructor and restores only their arguments.
         */
        fun newInstance(
            type: PassengerType?,
            selectionMode: TravellerSelectionMode,
        ): TicketPurchaseTypeSelectionFragmentModal {
            return TicketPurchaseTypeSelectionFragmentModal().apply {
                this.selectionMode = selectionMode
                this.preferredPassengerType = type
            }
        }
    }

    private val binding by fragmentViewBinding(FragmentPurchaseTicketTypeSelectionV2Binding::bind)
    /**
     * Falls back to MultipleTravellers when no mode was stored.
     */
    private var selectionMode: TravellerSelectionMode by argumentOrDefault(TravellerSelectionMode.MultipleTravellers)
    private var preferredPassengerType: PassengerType? by argument()

    /**
     * The parameter lambda runs on first access, so the arguments must already be set.
     */
    private val viewModel: TicketPurchaseTypeSelectionViewModel by viewModel { createParameters() }
    private val adapter by lazy { createAdapter() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.fragment_purchase_ticket_type_selection_v2, container, false)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = adapter
        binding.header.setOnClickListener { onCancelClick(it) }

        // Items are submitted on every emission, so the list always mirrors the latest view model
        // state.
        observe(viewModel.getState()) { state ->
            val infoTextVisibility =
                if (state.selectionMode == TravellerSelectionMode.MultipleTravellers) View.VISIBLE else View.GONE
            binding.purchaseTicketTypeInfoTextView.visibility = infoTextVisibility

            adapter.submitList(state.items)
        }
    }

    private fun onCancelClick(view: View) {
        // This variant still dismisses after the state has been saved, where plain dismiss would
        // throw.
        dismissAllowingStateLoss()
    }

    private fun createParameters() = parametersOf(selectionMode, preferredPassengerType)

    private fun createAdapter(): TicketTypeAdapter {
        return TicketTypeAdapter(::handleViewEvent)
    }

    private fun handleViewEvent(event: TypeSelectionEvent) {
        when (event) {
            is TypeSelectionEvent.TicketTypeSelected -> onTicketTypeSelected(event.ticketType)
        }
    }

    private fun onTicketTypeSelected(type: TicketType) {
        // The key is used both as the request key and as the bundle key, and the listener below
        // reads it with that same key.
        parentFragmentManager.setFragmentResult(TICKET_TYPE_RESULT_KEY, bundleOf(TICKET_TYPE_RESULT_KEY to type))
        dismiss()
    }
}

fun Fragment.setTicketTypeResultListener(listener: (ticketType: TicketType) -> Unit) {
    parentFragmentManager.setFragmentResultListener(
        TicketPurchaseTypeSelectionFragmentModal.TICKET_TYPE_RESULT_KEY,
        viewLifecycleOwner,
    ) { _, bundle ->
        val type =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // API 33 and later offers a typed lookup.
                bundle.getSerializable(TicketPurchaseTypeSelectionFragmentModal.TICKET_TYPE_RESULT_KEY, TicketType::class.java)
            } else {
                // Older APIs use the untyped call, and the safe cast yields null on a type
                // mismatch.
                bundle.getSerializable(TicketPurchaseTypeSelectionFragmentModal.TICKET_TYPE_RESULT_KEY) as? TicketType
            }
        // A missing or wrong-typed result is dropped without calling the listener.
        type?.let { listener.invoke(it) }
    }
}
