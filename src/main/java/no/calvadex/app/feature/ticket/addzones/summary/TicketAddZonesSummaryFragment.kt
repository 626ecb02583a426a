/*
 * Shows the add-zones summary screen in Compose, fed by this fragment's navigation arguments.
 * onCreateView builds a Compose view that wraps the content in TetTheme. The content reads the
 * zones and the offer from navArgs and passes them to TicketAddZonesSummaryScreen. The screen's
 * three callbacks lead to payment-method management, back up the nav stack, or to closing the
 * surrounding bottom sheet.
 */
package no.calvadex.app.feature.ticket.addzones.summary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import no.calvadex.app.common.extensions.composeFragmentView
import no.calvadex.app.common.extensions.navigateToDestination
import no.renbeto.ds.themes.TetTheme

class TicketAddZonesSummaryFragment : Fragment() {
    /**
     * Filled lazily from the fragment's arguments on first read, which happens during composition.
     */
    private val navArgs: TicketAddZonesSummaryFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return composeFragmentView {
            ThemedContent()
        }
    }

    @Composable
    private fun ThemedContent() {
        TetTheme {
            SummaryContent()
        }
    }

    @Composable
    private fun SummaryContent() {
        // The safe call keeps a missing zonesNeeded as null rather than an empty list, so the
        // screen must handle both.
        val zones = navArgs.zonesNeeded?.toList()
        val offer = navArgs.additionalZoneOffer

        TicketAddZonesSummaryScreen(
            zones = zones,
            offer = offer,
            onChangePayment = { message -> showMessage(message) },
            onBackClicked = { navigateBack() },
            onCloseClicked = { dismissBottomSheet() },
        )
    }

    /**
     * The message from the screen becomes the title of the payment-methods management destination.
     */
    private fun showMessage(title: String) {
        navigateToDestination(
            PaymentMethodsManagementNavigation.create(title),
        )
    }

    private fun navigateBack() {
        findNavController().navigateUp()
    }

    // The summary is shown inside a bottom sheet two fragment levels up.
    private fun dismissBottomSheet() {
        (parentFragment?.parentFragment as? BottomSheetDialogFragment)?.dismiss()
    }
}
