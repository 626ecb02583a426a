/*
 * Renders the compact peek header of a public event bottom sheet. Only state.title is read, so the
 * other view state fields have no effect here. The header's close action and the system back
 * button both call the same onClose.
 */
package no.calvadex.app.feature.publicevent.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import app.compose.bottomsheet.BottomSheetIconHeader
import no.calvadex.app.R
import no.calvadex.lib.data.publicevent.PublicEventType
import no.renbeto.ds.themes.TetTheme
import preview.BottomSheet

@Composable
fun PublicEventPeekContent(state: PublicEventViewState, onClose: () -> Unit) {
    // While this composable is in the composition, system back runs onClose instead of the default
    // back handling.
    BackHandler { onClose() }

    val topPadding = dimensionResource(R.dimen.peek_content_vertical_padding)
    // Top and bottom use the same dimension resource, so the header is vertically symmetric.
    val bottomPadding = dimensionResource(R.dimen.peek_content_vertical_padding)
    val endPadding = dimensionResource(R.dimen.peek_content_end_padding)

    // The header's close button closes the sheet, the same as pressing back; a divider runs below it.
    Column {
        // Start padding is zero, so only the end edge gets extra inset.
        BottomSheetIconHeader(
            Modifier.padding(start = 0.dp, top = topPadding, end = endPadding, bottom = bottomPadding),
            null,
            state.title,
            onClose = onClose,
        )
        HorizontalDivider(color = TetTheme.colors.stroke.divider)
    }
}

@Suppress("ktlint:standard:function-naming")
@BottomSheet
@Composable
private fun PublicEventPeekContentPreview() {
    TetTheme {
        // Empty locations and blank times are enough for the preview because this composable
        // renders only the title.
        PublicEventPeekContent(
            state = PublicEventViewState(
                title = "Public event",
                type = PublicEventType.PRIDE,
                locations = emptyList(),
                startTime = "",
                endTime = "",
                moreInformationText = "",
            ),
            onClose = {},
        )
    }
}
