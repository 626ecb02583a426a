/*
 * Shows the details of one ticket in a Compose screen. The ticket id comes from the fragment
 * arguments and is passed as the only parameter when Koin builds the
 * TicketProductDetailsViewModel, scoped to this fragment's ViewModelStore. onCreateView returns a
 * ComposeView that wraps the screen in AppTheme. onViewCreated then sets the activity title and
 * requests accessibility focus on that view.
 */
package no.calvadex.app.feature.ticket.history.details

import analytics.AnalyticsTracker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo

import androidx.fragment.app.Fragment
import androidx.savedstate.SavedStateRegistryOwner

import db.FragmentArguments

import no.calvadex.reise.R

import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

import theme.AppTheme

import ticketdetails.TicketProductDetailsScreen
import ticketdetails.TicketProductDetailsViewModel

import ui.ComposeViewUtils

class TicketProductDetailsFragment : Fragment() {
    private var ticketId: String? by FragmentArguments.argument()

    /**
     * The view model is created on first access, when the screen is composed. ticketId is read at
     * that point, so it must already be in the arguments.
     */
    private val viewModel: TicketProductDetailsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(
            null,
            TicketProductDetailsViewModel::class,
            { ViewModelOwner(viewModelStore, this as? SavedStateRegistryOwner) },
            {
                // A null ticketId is still passed, as the single parameter.
                val parameters = arrayOf(ticketId)
                parametersOf(*parameters)
            },
        )
    }

    private val serviceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<AnalyticsTracker>() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeViewUtils.createComposeView(this) {
            AppTheme {
                TicketProductDetailsScreen(viewModel = viewModel)
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        requireActivity().setTitle(getString(R.string.ticket_history_ruter_ticket_title))
        // Requesting accessibility focus on the root makes screen readers start at this screen's
        // content.
        view.performAccessibilityAction(AccessibilityNodeInfo.ACTION_FOCUS, null)
    }
}
