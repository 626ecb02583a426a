package brirelia

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.bottomsheet.bottomSheetIconHeader
import no.calvadex.app.AppResources
import res.stringResource

/**
 * Shows a header with no icon and a close button; tapping close calls onCloseClicked.
 */
@Composable
internal fun DemandResponsiveTransportInformationPeekContent(onCloseClicked: () -> Unit, modifier: Modifier = Modifier) {
    bottomSheetIconHeader(
        modifier = modifier,
        iconType = null,
        title = stringResource(AppResources.StringIds.drt_information_peek_title),
        showClose = true,
        onClose = onCloseClicked,
    )
}
