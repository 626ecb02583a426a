/*
 * Shows a loading screen while the refresh view model works. The view model's one-off events are
 * turned into navigation: close the screen or open a modal.
 */
package no.calvadex.app.feature.travel.drt.refresh

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect
import no.calvadex.app.feature.travel.drt.modal.DemandResponsiveModalType
import no.calvadex.app.feature.travel.drt.travellers.DemandResponseTransportLoadingScreen
import org.koin.androidx.compose.koinViewModel

@Composable
fun DemandResponsiveTransportRefreshOfferScreen(
    closeScreen: () -> Unit,
    onNavigateToModal: (DemandResponsiveModalType) -> Unit,
) {
    val viewModel: DemandResponsiveTransportRefreshOfferViewModel = koinViewModel()
    // The system back button closes the screen directly, without going through the view model.
    BackHandler { closeScreen() }

    // The when covers both subtypes of the sealed interface, so adding an event type requires a
    // branch here.
    LaunchSharedFlowEffect(viewModel.events) { event ->
        when (event) {
            RefreshOfferEvents.CloseScreen -> closeScreen()
            is RefreshOfferEvents.ShowModal -> onNavigateToModal(event.type)
        }
    }

    DemandResponseTransportLoadingScreen()
}
