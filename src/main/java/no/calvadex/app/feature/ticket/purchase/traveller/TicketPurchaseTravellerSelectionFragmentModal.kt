/*
 * Shows a modal where the user picks travellers for a ticket purchase and hands the choice back
 * through the parent fragment manager. newInstance stores three arguments, and the mode and
 * initial selection are passed to the Koin-built view model. Once the view exists, the list, the
 * action button's enabled state and the selected icon are redrawn from each view-model state.
 * One-off effects either post the result under RESULT_KEY and close the modal, or open the family
 * discount dialog. List taps, the action button and the content layout only forward events to the
 * view model; none of them changes the UI directly.
 */
package no.calvadex.app.feature.ticket.purchase.traveller

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import delegates.argument
import no.calvadex.app.R
import no.calvadex.app.common.architecture.fragmentViewBinding
import no.calvadex.app.common.extensions.getDrawableCompat
import no.calvadex.app.common.extensions.observeEffect
import no.calvadex.app.common.extensions.observe
import no.calvadex.app.databinding.FragmentPurchaseTicketTravellerPickerV2Binding
import no.calvadex.app.feature.ticket.purchase.passengers.FamilyDiscountDialog
import no.calvadex.app.feature.ticket.purchase.typev2.TravellerSelectionMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import theme2.ComposeFragment

class TicketPurchaseTravellerSelectionFragmentModal : ComposeFragment() {
    companion object {
        const val RESULT_KEY = "ticketTravellerResult"

        /**
         * The arguments are assigned here, before the fragment is shown, because the view model
         * reads selectionMode and initialSelection on first access.
         */
        fun newInstance(selectionMode: TravellerSelectionMode, initialSelection: TicketPurchaseTravellerSelectionResult, showNewTag: Boolean) = TicketPurchaseTravellerSelectionFragmentModal().apply {
            this.selectionMode = selectionMode
            this.initialSelection = initialSelection
            this.showNewTag = showNewTag
        }
    }

    private var selectionMode by argument<TravellerSelectionMode>()
    private var initialSelection by argument<TicketPurchaseTravellerSelectionResult>()
    private var showNewTag by argument<Boolean>()

    /**
     * The Koin lookup is lazy, so the parameters are built on first use, which happens in
     * initObservers.
     */
    private val viewModel by viewModel<TicketPurchaseTravellerSelectionViewModel> { buildParameters() }

    private val binding by fragmentViewBinding(FragmentPurchaseTicketTravellerPickerV2Binding::bind)

    /**
     * Lazy, so a single adapter receives every submitList call from onViewState and forwards row
     * selections to the view model.
     */
    private val adapter by lazy { createAdapter() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.fragment_purchase_ticket_traveller_picker_v2, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setupViews attaches the adapter to the recycler view before initObservers starts
        // delivering state to it.
        setupViews()
        initObservers()
        setupClickListeners()
    }

    private fun buildParameters() = parametersOf(selectionMode, initialSelection)

    private fun createAdapter() = TravellerSelectionAdapter { event -> onAdapterSelection(event) }

    private fun onAdapterSelection(event: TravellerSelectionEvent) {
        viewModel.onViewEvent(event)
    }

    /**
     * The action button sends Dismissed, the header closes without posting a result, and the
     * always-enabled content layout sends Submitted.
     */
    private fun setupClickListeners() = with(binding) {
        actionButton.setOnClickListener(::onSingleTravellerClick)
        header.setOnClickListener(::onCloseClick)
        contentLayout.isEnabled = true
        contentLayout.setOnClickListener(::onConfirmClick)
    }

    private fun onSingleTravellerClick(view: View) = viewModel.onViewEvent(TravellerSelectionEvent.Dismissed)

    private fun onCloseClick(view: View) = dismiss()

    private fun onConfirmClick(view: View) = viewModel.onViewEvent(TravellerSelectionEvent.Submitted)

    private fun initObservers() {
        observe(
            stateFlow = viewModel.state,
            observer = ::onViewState,
        )
        // SetSelectionResult posts the result and closes the modal; ShowFamilyDiscountInfo opens
        // the dialog on the parent fragment manager.
        observeEffect(sharedFlow = viewModel.effects) { action ->
            when (action) {
                is TravellerSelectionAction.SetSelectionResult -> sendResult(action.selection)
                is TravellerSelectionAction.ShowFamilyDiscountInfo ->
                    FamilyDiscountDialog.newInstance(
                        action.shouldShowSummerDiscount,
                    ).show(parentFragmentManager, "FamilyDiscountDialogFragment")
            }
        }
    }

    private fun setupViews() = with(binding) {
        val contentDescription = requireContext().getString(R.string.ticket_traveller_buy_for_others)

        recyclerView.adapter = adapter
        // With no item animator, each new state's list shows up without change animations.
        recyclerView.itemAnimator = null

        // The same string serves as the visible text and the accessibility description.
        detailText.text = contentDescription
        contentLayout.contentDescription = contentDescription

        detailText.alpha = 1f
        labelText.alpha = 1f
        iconImage.alpha = 1f
        purchaseTicketTravellerBuyForOtherBadgeTextView.isVisible = false
    }

    private fun sendResult(result: TicketPurchaseTravellerSelectionResult) {
        // RESULT_KEY is both the request key and the bundle key; setTravellerResultListener reads
        // the bundle under that same key.
        parentFragmentManager.setFragmentResult(RESULT_KEY, bundleOf(RESULT_KEY to result))
        dismiss()
    }

    /**
     * Every emission redraws the whole state: for example, purchaseForOthersSelected = true
     * selects the layout and shows ic_selected, while false shows ic_unselected.
     */
    private fun onViewState(state: TicketPurchaseTravellerSelectionViewState) = with(binding) {
        adapter.submitList(state.selectionItems)

        actionButton.isEnabled = state.confirmButtonEnabled
        contentLayout.isSelected = state.purchaseForOthersSelected
        val icon = if (state.purchaseForOthersSelected) {
            requireContext().getDrawableCompat(R.drawable.ic_selected)
        } else {
            requireContext().getDrawableCompat(R.drawable.ic_unselected)
        }
        iconImage.setImageDrawable(icon)
    }
}
