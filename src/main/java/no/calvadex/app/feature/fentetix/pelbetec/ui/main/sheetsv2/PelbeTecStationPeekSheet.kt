/*
 * Builds the station's peek header from the view model's state. The title, address and vendor icon
 * come from the header part, and six status messages come from the messages part. All of these go
 * to the shared peek content, along with a close action that hides the injected bottom sheet.
 */
package no.calvadex.app.feature.fentetix.pelbetec.ui.main.sheetsv2

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import no.calvadex.app.R
import no.calvadex.app.component.bottomsheet2.BottomSheetState
import no.calvadex.app.feature.fentetix.pelbetec.ui.main.PelbeTecPeekContent
import no.calvadex.app.feature.fentetix.pelbetec.ui.main.PelbeTecStationViewModel
import org.koin.compose.koinInject

@Composable
fun PelbeTecStationHeader(viewModel: PelbeTecStationViewModel) {
    // The close button hides whichever BottomSheetState Koin provides, not a state owned by this sheet.
    val bottomSheetState = koinInject<BottomSheetState>()
    // Collecting the flow as state makes this header recompose each time the view model emits a
    // new state.
    val state by viewModel.viewState.collectAsState()
    val headerData = state.header
    val messagesData = state.messages
    // The content only knows the messages as first to sixth, so the assignments below decide which
    // message fills which slot.
    PelbeTecPeekContent(
        modifier = Modifier
            .padding(horizontal = dimensionResource(R.dimen.sheet_horizontal_padding)),
        headerTitle = headerData.title,
        subtitle = headerData.address,
        iconRes = headerData.vendorIconRes,
        firstMessage = messagesData.serviceClosedMessage,
        secondMessage = messagesData.ageVerificationMessage,
        thirdMessage = messagesData.errorMessage,
        fourthMessage = messagesData.unknownRentalCostMessage,
        fifthMessage = messagesData.noBikesAvailableMessage,
        sixthMessage = messagesData.temporarilyClosedMessage,
        onCloseButtonClick = { bottomSheetState.hide() }
    )
}
