/*
 * Two composables show the demand responsive transport information sheet, one as a collapsed peek
 * and one as the full sheet, and both are driven by the same view model. The peek offers only
 * closing. The full sheet renders the view model's state and opens a link when the view model
 * emits a ReadMore event.
 */
package no.calvadex.app.feature.peltalin.sheet.sheets

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.dimensionResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import brirelia.DemandResponsiveTransportInformationPeekContent
import brirelia.DemandResponsiveTransportServiceAreaMainContent
import no.calvadex.app.AppResources
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect
import no.calvadex.app.feature.travel.drt.info.DemandResponsiveTransportServiceAreaViewModel
import no.calvadex.app.feature.travel.drt.info.InfoAction

@Composable
internal fun DemandResponsiveTransportInformationPeekSheet(viewModel: DemandResponsiveTransportServiceAreaViewModel) {
    // While the peek sheet is shown, the system back gesture goes to the same close handler as the
    // close button.
    BackHandler { viewModel.onCloseClicked() }
    // Top and bottom share one padding value and only the end edge gets its own, so the start edge
    // has no padding.
    val verticalPadding = dimensionResource(AppResources.ResourceIdsF.sheet_padding)
    val horizontalPadding = dimensionResource(AppResources.ResourceIdsF.sheet_end_padding)
    DemandResponsiveTransportInformationPeekContent(
        onCloseClicked = viewModel::onCloseClicked,
        modifier =
            Modifier.padding(
                top = verticalPadding,
                bottom = verticalPadding,
                end = horizontalPadding,
            ),
    )
}

@Composable
internal fun DemandResponsiveTransportInformationSheet(viewModel: DemandResponsiveTransportServiceAreaViewModel) {
    val uriHandler = LocalUriHandler.current
    val context = LocalContext.current
    // The link is opened on the ReadMore event that comes back from the view model, not inside the
    // click callback, so a read-more click reaches the browser only through onReadMoreClicked and
    // this event flow.
    LaunchSharedFlowEffect(viewModel.getEvents()) { event ->
        when (event) {
            InfoAction.ReadMore.INSTANCE -> {
                // The target URL comes from a string resource rather than a literal, so it can
                // differ per locale or build.
                uriHandler.openUri(context.getString(AppResources.StringIds.drt_read_more_url))
            }
        }
    }
    // Collection pauses while the lifecycle is below started, so state emitted while the screen is
    // in the background is not collected until it returns.
    val state by viewModel.getState().collectAsStateWithLifecycle()
    val horizontalPadding = dimensionResource(AppResources.ResourceIdsF.sheet_padding)
    DemandResponsiveTransportServiceAreaMainContent(
        state = state,
        onClickReadMore = viewModel::onReadMoreClicked,
        modifier =
            Modifier
                .padding(
                    horizontal = horizontalPadding,
                ),
    )
}
