/*
 * Hosts the add-zones purchase flow in a bottom sheet, started either from a ticket or from a
 * ready zone offer. When the nested NavController has no graph yet, startPurchase sets the
 * purchase use case's ticket id, refreshes offers on the IO dispatcher and installs
 * add_zones_navigation with a start screen picked by the input given. Purchase-state emissions and
 * destination changes both call updateSheetVisibility. Each state also tints the root background,
 * and a dismissal after a success reloads tickets and closes the fragment.
 */
package no.calvadex.app.feature.ticket.addzones

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.findNavController
import delegates.optional
import delegates.withDefault
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import no.calvadex.app.R
import no.calvadex.app.common.architecture.fragmentViewBinding
import no.calvadex.app.common.extensions.animateBackgroundTint
import no.calvadex.app.common.extensions.hasGraph
import no.calvadex.app.common.extensions.observe
import no.calvadex.app.common.extensions.runAfterLayout
import no.calvadex.app.component.bottomsheet2.SheetDialogFragment
import no.calvadex.app.databinding.FragmentTicketAddZonesEntryPointBinding
import no.calvadex.app.feature.purchase.PurchaseState
import no.calvadex.app.feature.purchase.PurchaseUseCase
import no.calvadex.lib.data.ticketV2.TicketRepository2
import no.calvadex.lib.data.ticketv3.Ticket
import no.calvadex.lib.data.travel.model.AdditionalZoneOffer
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named

class TicketAddZonesEntryPointFragment : SheetDialogFragment() {
    /**
     * Only the newInstance overloads set ticket or additionalZoneOffer, one each, and
     * startPurchase runs the branch for whichever is non-null.
     */
    private var ticket by optional<Ticket>()
    private var additionalZoneOffer by optional<AdditionalZoneOffer>()

    private val purchaseViewModel by inject<PurchaseUseCase>(named("ADD_ZONES_QUALIFIER"))
    private val ticketRepository by inject<TicketRepository2>()
    /**
     * Remembers a Success so that a later Dismissed state closes the fragment instead of only
     * recoloring it.
     */
    private var purchaseSucceed by withDefault(false)

    private val binding by fragmentViewBinding(FragmentTicketAddZonesEntryPointBinding::bind)
    /**
     * Reaching or leaving the splash screen changes isNavigatedFromTicket, so visibility is
     * recomputed on every destination change.
     */
    private val navigationCallback =
        NavController.OnDestinationChangedListener { _, _, _ ->
            updateSheetVisibility()
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.fragment_ticket_add_zones_entry_point, container, false)

    override fun onResume() {
        super.onResume()
        // The listener is attached only between onResume and onPause, so destination changes while
        // paused are not handled.
        getNavController().addOnDestinationChangedListener(navigationCallback)
    }

    override fun onPause() {
        super.onPause()
        getNavController().removeOnDestinationChangedListener(navigationCallback)
    }

    override fun onSheetBackPressed() {
        // While the purchase is Idle, back presses do nothing here; otherwise back steps through
        // the nested nav stack.
        val isStepInProcess = !isPurchaseIdle()
        if (isStepInProcess) {
            val navController = getNavController()
            val handled = navController.popBackStack()
            if (!handled) {
                // Nothing left to go back to inside the sheet
                dismiss()
            }
        }
    }

    override fun onStart() {
        super.onStart()

        val navController = getNavController()
        val hasGraph = navController.hasGraph()
        // Once setGraph has run, later onStart calls keep the current step instead of restarting
        // the flow.
        if (!hasGraph) {
            startPurchase()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        runAfterLayout(3)

        // Each state first updates visibility, then uses state.kind as the colour resource for the
        // tint.
        observe(purchaseViewModel.purchaseState) { state ->
            updateSheetVisibility()

            when (state) {
                is PurchaseState.Success -> {
                    purchaseSucceed = true
                    animateBackgroundColor(colorRes = state.kind)
                }
                is PurchaseState.Dismissed -> {
                    if (!purchaseSucceed) {
                        animateBackgroundColor(colorRes = state.kind)
                    } else {
                        // After a completed purchase, closing reloads tickets so the changed
                        // ticket is fetched.
                        ticketRepository.getTickets()
                        dismissAllowingStateLoss()
                    }
                }
                else -> animateBackgroundColor(colorRes = state.kind)
            }
        }
    }

    private fun updateSheetVisibility() {
        // Example: a non-Idle state while the splash screen is current gives true && false, so the
        // sheet is hidden.
        val showSheet = !isPurchaseIdle() && !isNavigatedFromTicket()
        setSheetVisibility(showSheet)
    }

    private fun isNavigatedFromTicket(): Boolean =
        getNavController().currentDestination?.id == R.id.addZonesNavigationSplashScreenFragment

    /**
     * Reads the current value at call time, not the value passed to a callback.
     */
    private fun isPurchaseIdle() = purchaseViewModel.purchaseState.value == PurchaseState.Idle

    private fun startPurchase() {
        ticket?.also {
            purchaseViewModel.setTicketId(it.id)
            // Offers load in the background while the graph is installed at once on the calling
            // thread.
            lifecycleScope.launch(Dispatchers.IO) {
                purchaseViewModel.refreshOffers()
            }
            val navController = getNavController()
            val graph = navController.navInflater.inflate(R.navigation.add_zones_navigation)
            // A plain ticket starts at the overview screen with empty arguments.
            graph.setStartDestination(R.id.addZonesOverviewNavigationSheetFragment)
            navController.setGraph(graph, bundleOf())
        }
        additionalZoneOffer?.also {
            purchaseViewModel.setTicketId(it.ticket.id)
            // Both calls share one coroutine, so selectZoneOffer runs only after refreshOffers has
            // returned and the offer is picked from the loaded list.
            lifecycleScope.launch(Dispatchers.IO) {
                purchaseViewModel.refreshOffers()
                purchaseViewModel.selectZoneOffer(it.ticketOffer)
            }
            val navController = getNavController()
            val graph = navController.navInflater.inflate(R.navigation.add_zones_navigation)
            // An offer starts at the splash screen and is passed as the "additionalZoneOffer"
            // argument.
            graph.setStartDestination(R.id.addZonesNavigationSplashScreenFragment)
            navController.setGraph(graph, bundleOf("additionalZoneOffer" to it))
        }
    }

    /**
     * The controller is looked up from the binding's root view on each call rather than cached.
     */
    private fun getNavController() = binding.root.findNavController()

    private fun animateBackgroundColor(
        @ColorRes colorRes: Int,
    ) {
        // Starts from the current tint, or sheet_background when none is set, so each change
        // blends from the previous colour.
        val startColor =
            binding.root.backgroundTintList?.defaultColor
                ?: ContextCompat.getColor(requireContext(), R.color.sheet_background)
        val endColor = ContextCompat.getColor(requireContext(), colorRes)

        // Equal colours skip the 500 ms animation, e.g. two consecutive states with the same kind.
        if (startColor != endColor) {
            binding.root.animateBackgroundTint(
                startColor,
                endColor,
                duration = 500,
            )
        }
    }

    companion object {
        /**
         * Opens the flow for an existing ticket at the overview step.
         */
        fun newInstance(ticket: Ticket): TicketAddZonesEntryPointFragment =
            TicketAddZonesEntryPointFragment().apply {
                this.ticket = ticket
            }

        /**
         * Opens the flow with a preselected offer, using the offer's own ticket id.
         */
        fun newInstance(additionalZoneOffer: AdditionalZoneOffer): TicketAddZonesEntryPointFragment =
            TicketAddZonesEntryPointFragment().apply {
                this.additionalZoneOffer = additionalZoneOffer
            }
    }
}
