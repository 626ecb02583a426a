/*
 * Renders the header of the peek state of the demand-responsive transport information bottom
 * sheet: a localized title with no icon, and a close action that calls the caller's callback.
 */
package brirelia

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.compose.bottomsheet.BottomSheetIconHeader
import no.calvadex.app.AppResources

@Composable
internal fun DemandResponsiveTransportInformationPeekContent(onCloseClicked: () -> Unit, modifier: Modifier = Modifier) {
    BottomSheetIconHeader(
        modifier = modifier,
        iconRes = null,
        title = stringResource(AppResources.StringIds.drt_information_peek_title),
        onClose = onCloseClicked,
    )
}
