/*
 * Shows a bottom sheet for choosing which ticket an additional zone offer should be based on. A
 * Koin view model built from the offers supplies the list and the selected ticket id. Taps change
 * the selection, confirm maps it back to its offer for onConfirm, and closing only calls
 * onDismiss.
 */
package no.calvadex.app.feature.tickettab.addzones.selectbaseticket

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import no.calvadex.app.AppResources
import no.calvadex.lib.data.travel.model.AdditionalZoneOffer
import no.renbeto.ds.view.TetModalBottomSheet
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun TicketAddZoneSelectBaseTicketScreen(
    additionalZoneOffers: List<AdditionalZoneOffer>,
    onDismiss: () -> Unit,
    onConfirm: (AdditionalZoneOffer) -> Unit,
) {
    // The offers reach the view model only when Koin first creates it; later recompositions reuse
    // that instance and its state.
    val viewModel: TicketAddZoneSelectBaseTicketViewModel =
        koinViewModel {
            parametersOf(additionalZoneOffers)
        }
    val uiState by viewModel.uiState.collectAsState()

    TetModalBottomSheet(
        title = stringResource(id = AppResources.StringIds.ticket_add_zone_select_base_ticket_title),
        onCloseClicked = onDismiss,
        contentPadding = PaddingValues(bottom = dimensionResource(id = AppResources.ResourceIdsF.modal_bottom_sheet_bottom_padding)),
    ) {
        TicketAddZoneSelectBaseTicketContent(
            selectedTicket = uiState.selectedTicket,
            tickets = uiState.tickets,
            onTicketClicked = viewModel::onTicketClicked,
            onConfirmClick = {
                val selectedTicketAdditionalZoneOffer =
                    additionalZoneOffers.first {
                        it.ticket.id == uiState.selectedTicket
                    }
                onConfirm(selectedTicketAdditionalZoneOffer)
            },
        )
    }
}
