/*
 * Shows a pickup code screen in Compose for the code passed in the navigation arguments. The
 * Compose tree redraws from the view model's state, and button callbacks go straight to the view
 * model. One-off view model events are collected separately. A picked-up ticket hands its id back
 * to the previous destination and closes this screen. An update-required event shows a dialog that
 * can open the app's store page.
 */
package no.calvadex.app.feature.profile.pickup

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import extensions.collectWithLifecycle
import extensions.composeView
import extensions.getScreenTitle
import no.calvadex.reise.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pickupcode.PickupCodeEvent
import pickupcode.PickupCodeFragmentArgs
import pickupcode.PickupCodeScreen
import pickupcode.PickupCodeViewModel

class PickupCodeFragment : Fragment() {

    private val args by navArgs<PickupCodeFragmentArgs>()

    /**
     * The pickup code navigation argument is passed to the view model's constructor through Koin
     * parameters.
     */
    private val viewModel by viewModel<PickupCodeViewModel> { parametersOf(args.pickupCode) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return composeView {
            // collectAsState recomposes the screen whenever the state flow emits a new value.
            val state by viewModel.state.collectAsState()
            val description = state.description
            PickupCodeScreen(
                navigateUp = { findNavController().navigateUp() },
                trackDetailsClick = { viewModel.trackDetailsClick() },
                handleOnDeparturesRefresh = { viewModel.refreshDepartures() },
                pickupCode = state.pickupCode,
                description = description,
                user = state.user,
            )
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        requireActivity().title = getScreenTitle(R.string.profile_pickup_ticket_title)

        collectWithLifecycle(viewModel.events) { event ->
            when (event) {
                is PickupCodeEvent.TicketPickedUp -> {
                    // Without a previous back stack entry there is nothing to hold the result, so
                    // this fails fast instead of dropping it.
                    val backStackEntry =
                        findNavController().previousBackStackEntry
                            ?: throw IllegalStateException("NavController does not have any backstack entries")
                    // The previous screen must read this same key from its saved state handle to
                    // receive the ticket id.
                    backStackEntry.savedStateHandle.set("PICKUP_TICKET_ID", event.ticketId)
                    // The result is stored before popping, so it is already there when the
                    // previous entry becomes current again.
                    findNavController().popBackStack()
                }

                is PickupCodeEvent.UpdateRequired ->
                    MaterialAlertDialogBuilder(requireContext())
                        .setTitle(resources.getString(R.string.pickup_ticket_update_required_error_title))
                        .setMessage(R.string.pickup_ticket_update_required_error_message)
                        .setNegativeButton(resources.getString(R.string.general_cancel)) { _, _ -> }
                        .setPositiveButton(resources.getString(R.string.general_update)) { _, _ ->
                            startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=${requireContext().packageName}"),
                                ),
                            )
                        }.show()
            }
        }
    }
}
