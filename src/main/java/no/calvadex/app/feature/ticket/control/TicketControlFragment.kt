/*
 * Shows the user's tickets in a swipeable pager, opening on the ticket whose id came in the
 * arguments, or else on the ticket that holds that id as a supplementary ticket. It can swap the
 * pager for an error layout. The fragment's own view model supplies the ticket list. An
 * activity-scoped error view model supplies the error flag, and the error button sends an Active
 * event back to that model. Each new ticket list rebuilds the adapter, the spacing decoration and
 * the tab mediator, and the mediator is detached again when the view is destroyed.
 */
package no.calvadex.app.feature.ticket.control

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayoutMediator
import itemdecoration.SpacingItemDecoration
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import no.calvadex.app.AppResources
import no.calvadex.app.common.architecture.fragmentViewBinding
import no.calvadex.app.common.extensions.accessibilityAnnouncement
import no.calvadex.app.common.extensions.createResourceProvider
import no.calvadex.app.common.extensions.observe
import no.calvadex.app.common.extensions.viewLifecycleScope
import no.calvadex.app.component.button.ButtonStyle
import no.calvadex.lib.data.ticketv3.Ticket
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

class TicketControlFragment : Fragment(AppResources.IntegerIds.fragment_ticket_control) {
    private var tabLayoutMediator: TabLayoutMediator? = null
    private val binding by fragmentViewBinding(FragmentTicketControlBinding::bind)
    /**
     * The view model is built with the selected ticket id, so the arguments must already be set,
     * as newInstance does, before this is first read.
     */
    private val controlViewModel by viewModel<TicketControlViewModel> { parametersOf(selectedTicketId) }
    /**
     * Scoped to the activity, so this error state is shared with anything else in that activity
     * that uses the same view model.
     */
    private val ticketViewModel: TicketControlErrorViewModel by activityViewModel()

    private val selectedTicketId by lazy {
        // The cast is to a non-null String, so a fragment created without this argument throws on
        // first access.
        arguments?.get(SELECTED_TICKET_ID_ARG) as String
    }

    companion object {
        private const val SELECTED_TICKET_ID_ARG = "SELECTED_TICKET_ID_ARG"

        fun newInstance(selectedTicketId: String) =
            TicketControlFragment().apply {
                arguments =
                    bundleOf(
                        SELECTED_TICKET_ID_ARG to selectedTicketId,
                    )
            }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        // Every emission rebuilds the whole pager through setTickets.
        observe(controlViewModel.tickets) { setTickets(it) }
        observe(ticketViewModel.uiState) { state ->
            Timber.i("TicketControlFragment onViewCreated:: $savedInstanceState")
            toggleErrorLayout(state.isErrorShowing)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the mediator's link between the tab layout and the pager of the destroyed view.
        tabLayoutMediator?.detach()
    }

    private fun setupViews() {
        binding.titleTextView.accessibilityAnnouncement(
            100L,
            createResourceProvider().getString(AppResources.StringIds.ticket_control_title),
        )
        binding.backButton.setOnClickListener {
            requireActivity().finish()
        }

        binding.errorButton.setOnClick {
            // The layout then follows whatever isErrorShowing value the shared state emits next.
            ticketViewModel.onEvent(TicketControlState2.Active)
        }
    }

    private fun setErrorStyle(shouldUse: Boolean) {
        binding.footerLayout.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                if (shouldUse) {
                    AppResources.ResourceIdsGroupThree.footer_error_background
                } else {
                    AppResources.ResourceIdsGroupThree.footer_default_background
                },
            ),
        )
        binding.errorButton.setStyle(
            if (shouldUse) {
                ButtonStyle.Error
            } else {
                ButtonStyle.Default
            },
        )
    }

    private fun setTickets(tickets: List<Ticket>) {
        binding.viewPager.let { viewPager ->
            viewPager.adapter = TicketPagerAdapter(tickets, this)
            // Keeps one page on each side of the current page laid out, so neighbouring pages can
            // show at the edges.
            viewPager.offscreenPageLimit = 1
            val marginOffset =
                viewPager.resources.getDimension(AppResources.DimenIds.ticket_page_offset) +
                    viewPager.resources.getDimension(AppResources.DimenIds.ticket_page_spacing)

            // Pulls each page toward the centre by its position times offset plus spacing. For
            // example, with a sum of 40 px the page at position 1 moves 40 px left.
            viewPager.setPageTransformer { page, position ->
                page.translationX = -marginOffset * position
            }

            val spacingItemDecoration =
                SpacingItemDecoration(
                    requireContext(),
                    AppResources.DimenIds.ticket_page_spacing,
                )

            // Replace a decoration left over from an earlier ticket list
            if (viewPager.itemDecorationCount > 0) {
                viewPager.removeItemDecorationAt(0)
            }
            viewPager.addItemDecoration(spacingItemDecoration)
            // This is -1 when no top-level ticket has the selected id.
            val selectedTicketIndex = tickets.indexOfFirst { it.id == selectedTicketId }
            // Falls back to the ticket that holds the selected ticket as a supplementary ticket
            val databaseParentIndex =
                if (selectedTicketIndex < 0) {
                    // Takes the first ticket in list order that lists the id among its
                    // supplementary tickets, or -1 if there is none; it is also -1 whenever a
                    // direct match was found.
                    tickets
                        .filter { ticket ->
                            ticket.supplementaryTickets.find { drabeNex ->
                                drabeNex.id == selectedTicketId
                            } != null
                        }.let { parentTickets ->
                            if (parentTickets.isNotEmpty()) tickets.indexOf(parentTickets.first()) else -1
                        }
                } else {
                    -1
                }

            // If neither search matched, the pager keeps its current page.
            if (selectedTicketIndex >= 0) {
                viewPager.setCurrentItem(selectedTicketIndex)
            } else if (databaseParentIndex >= 0) {
                viewPager.setCurrentItem(databaseParentIndex)
            }
            // The old mediator is detached before a new one is attached to the same tab layout and
            // pager.
            tabLayoutMediator?.detach()
            // The tab configuration callback is empty, so the tabs get no text or icon.
            tabLayoutMediator = TabLayoutMediator(binding.tabLayout, viewPager) { _, _ -> }.apply { attach() }
        }
    }

    private fun toggleErrorLayout(shouldShow: Boolean) {
        setErrorStyle(shouldShow)
        if (shouldShow) {
            // The delayed reset starts only when the layout goes from hidden to shown, so repeated
            // error states do not queue it again.
            if (binding.ticketControlErrorLayout.visibility != View.VISIBLE) {
                viewLifecycleScope().launch {
                    // After 1.5 s the footer and button return to the default style while the
                    // error layout stays visible, and then the error text is announced.
                    delay(1500L)
                    setErrorStyle(false)
                    binding.ticketControlErrorTextView.accessibilityAnnouncement(
                        100L,
                        createResourceProvider().getString(AppResources.StringIds.ticket_control_error_announcement),
                    )
                }
            }
        }
        binding.ticketControlErrorLayout.visibility =
            if (shouldShow) View.VISIBLE else View.GONE
        // The carousel and the error layout are always shown one at a time.
        binding.ticketControlCarouselViewGroup.visibility =
            if (!shouldShow) View.VISIBLE else View.GONE
    }
}
