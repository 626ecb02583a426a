/*
 * Binds one PublicEventViewModel to two sheet bodies: a compact peek view and the full view. Both
 * read uiState with collectAsStateWithLifecycle, so collection pauses while the lifecycle is below
 * started. The full sheet also listens to the view model's one-off events and opens a URL when
 * more information is requested.
 */
package no.calvadex.app.feature.peltalin.sheet.sheets

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.dimensionResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import no.calvadex.app.R
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect
import no.calvadex.app.feature.publicevent.ui.PublicEventAction
import no.calvadex.app.feature.publicevent.ui.PublicEventMainContent
import no.calvadex.app.feature.publicevent.ui.PublicEventPeekContent
import no.calvadex.app.feature.publicevent.ui.PublicEventViewModel

@Composable
fun PublicEventPeekSheet(viewModel: PublicEventViewModel) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    // The peek view only renders state and closes; it does not collect any events.
    PublicEventPeekContent(
        state = state,
        onClose = viewModel::dismissSheet,
    )
}

@Composable
fun PublicEventSheet(viewModel: PublicEventViewModel) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val uriHandler = LocalUriHandler.current

    // Opening a link is sent as a one-off action rather than state, so each click opens the URL
    // once and does not reopen it on recomposition. Only MoreInformation is handled.
    LaunchSharedFlowEffect(viewModel.events) { action ->
        when (action) {
            is PublicEventAction.MoreInformation -> {
                uriHandler.openUri(action.url)
            }
        }
    }

    PublicEventMainContent(
        state = uiState,
        onClickMoreInfo = viewModel::onClickMoreInformation,
        modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.sheet_horizontal_padding)),
    )
}
