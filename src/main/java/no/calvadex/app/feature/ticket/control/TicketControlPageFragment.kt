/*
 * Shows one ticket's control page: a skeleton placeholder while loading, then a zone summary, the
 * control code, a QR image and an animation. The fragment is built with a ticket id, which is
 * handed to its own page view model. An activity-scoped view model, shared with every fragment of
 * the same activity, relays state between them. Active events from the shared model are forwarded
 * to the page model, and Idle effects from the page model are sent back to the shared model. Each
 * view state emission toggles the skeleton and then binds whichever of ticket and control it
 * carries.
 */
package no.calvadex.app.feature.ticket.control

import android.os.Bundle
import android.util.Base64
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import coil3.load
import app.image.decodeBase64Image
import kotlinx.coroutines.launch
import no.calvadex.app.R
import no.calvadex.app.common.architecture.fragmentViewBinding
import no.calvadex.app.common.extensions.createResourceProvider
import no.calvadex.app.common.extensions.formatTicketSummary
import no.calvadex.app.common.extensions.formatZoneSummary
import no.calvadex.app.common.extensions.observeEffect
import no.calvadex.app.common.extensions.observe
import no.calvadex.app.common.extensions.setAccessibilityInfoUpdater
import no.calvadex.app.databinding.FragmentTicketControlPageBinding
import no.calvadex.lib.data.ticketV2.model.TicketControl
import no.calvadex.lib.data.ticketv3.Ticket
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import skeleton.SkeletonAnimator

/**
 * Key that createInstance writes the ticket id under and ticketIdArg reads it back from.
 */
private const val TICKET_ID_ARG_KEY = "TICKET_ID_ARG"

class TicketControlPageFragment : Fragment(R.layout.fragment_ticket_control_page) {

    companion object {

        fun createInstance(ticketId: String) = TicketControlPageFragment().apply {
            this.arguments = bundleOf(TICKET_ID_ARG_KEY to ticketId)
        }
    }

    /**
     * Read lazily, on first use when the page view model is created; the cast is to a non-nullable
     * String, so it expects the argument set by createInstance.
     */
    private val ticketIdArg by lazy { arguments?.get(TICKET_ID_ARG_KEY) as String }
    private val binding by fragmentViewBinding(FragmentTicketControlPageBinding::bind)
    /**
     * The ticket id reaches the view model as a Koin parameter.
     */
    private val controlPageViewModel by viewModel<TicketControlPageViewModel> { parametersOf(ticketIdArg) }
    /**
     * Scoped to the activity, so this instance is shared with the other fragments of the same
     * activity.
     */
    private val ticketViewModel by activityViewModel<TicketControlErrorViewModel>()
    /**
     * Holds every animator started for the skeleton so they can be stopped together.
     */
    private val skeletonAnimators = mutableListOf<SkeletonAnimator>()

    private fun bindTicketControlToViews(control: TicketControl) {
        binding.apply {
            titleText.text = control.controlCode

            // The QR decode and the animation load run as two separate coroutines in the page view
            // model's scope, neither waiting for the other.
            controlPageViewModel.viewModelScope.launch {
                mapImage.setImageBitmap(
                    decodeBase64Image(control.qrCode),
                )
            }

            controlPageViewModel.viewModelScope.launch {
                // The animation field holds Base64 text; the decoded bytes are handed to Coil's
                // load.
                controlImageImageView.load(Base64.decode(control.animation, Base64.DEFAULT))
            }

            // The description is built when accessibility info is requested, so it uses the
            // clock's text at that moment, for example "12:04" followed by the control code.
            controlCodeClockAccessibilityFocusView.setAccessibilityInfoUpdater { infoNode ->
                infoNode.contentDescription = "${binding.clock.text}, ${control.controlCode}"
            }
        }
    }

    private fun bindZoneSummary(ticket: Ticket) {
        val resourceProvider = createResourceProvider()

        val ticketDetails = ticket.formatTicketSummary(
            resourceProvider = resourceProvider,
            showActivationDate = true,
        )

        val ticketZoneSummary = formatZoneSummary(
            ticket = ticket,
            resourceProvider = resourceProvider,
        )

        val zoneCountString = resourceProvider.getPluralString(
            R.plurals.zoneCount,
            ticket.zoneList.size,
        )

        // Label spoken before the zone summary in the content description.
        val active = resourceProvider.getString(R.string.ticket_zones_label)
        binding.apply {
            infoText.text = zoneCountString
            detailText.text = ticketDetails
            dateText.text = ticketZoneSummary
            // When the ticket is not valid in all zones, the details are wrapped in the
            // not-valid-outside-summer-zones string instead of being read as is.
            bottomLayout.contentDescription = if (ticket.validAllZones) {
                "$active $ticketZoneSummary, $ticketDetails"
            } else {
                "$active $ticketZoneSummary, ${resourceProvider.formatString(R.string.ticket_not_valid_outside_of_summer_zones, ticketDetails)}"
            }
        }
    }

    private fun clearSkeletonAnimators() {
        // Stops each animator before the list is emptied, so none keeps running after it is
        // dropped.
        skeletonAnimators.forEach { it.stop() }
        skeletonAnimators.clear()
    }

    private fun setSkeletonVisible(visible: Boolean) {
        binding.apply {
            panel.skeletonLayout.visibility = if (visible) View.VISIBLE else View.GONE
            ticketControlPageLayout.visibility = if (!visible) View.VISIBLE else View.GONE
            // Showing the skeleton starts animators and hiding it stops and drops them.
            if (visible) addSkeletonAnimators() else clearSkeletonAnimators()
        }
    }

    private fun addSkeletonAnimators() {
        // One animator per direct child of the skeleton layout.
        for (idx in 0 until binding.panel.skeletonLayout.childCount) {
            val childView = binding.panel.skeletonLayout.getChildAt(idx)
            SkeletonAnimator(requireContext()).apply {
                attachTo(childView)
                skeletonAnimators.add(this)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The animators are attached to views of this binding, so they are stopped once the view
        // is destroyed.
        clearSkeletonAnimators()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initObservers()
    }

    private fun initObservers() {
        observeEffect(ticketViewModel.events) { event ->
            when (event) {
                is TicketControlState2.Active -> {
                    controlPageViewModel.handleEvent(
                        TicketControlState2.Active,
                    )
                }

                is TicketControlState2.Idle -> {
                    // ignore
                }
            }
        }

        observeEffect(controlPageViewModel.viewEffects) { event ->
            when (event) {
                TicketControlState2.Active -> {
                    // ignore, handled from ticket view model
                }

                is TicketControlState2.Idle -> {
                    ticketViewModel.onEvent(TicketControlState2.Idle)
                }
            }
        }

        // The skeleton is set first, then the ticket and the control are bound; a null part leaves
        // its views as they were.
        observe(controlPageViewModel.viewState) {
            setSkeletonVisible(it.isLoading)
            it.ticket?.let { ticket -> bindZoneSummary(ticket) }
            it.control?.let { control -> bindTicketControlToViews(control) }
        }
    }
}
