package no.calvadex.app.feature.publicevent.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import app.compose.bottomsheet.bottomSheetIconHeader
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import preview.BottomSheet

@Composable
fun PublicEventPeekContent(state: PublicEventViewState, onClose: () -> Unit) {
    // System back closes the sheet instead of running the default back behavior.
    BackHandler { onClose() }

    // Top and bottom use the same dimension, so the vertical padding stays symmetric.
    val topPadding = dimensionResource(R.dimen.peek_content_vertical_padding)
    val bottomPadding = dimensionResource(R.dimen.peek_content_vertical_padding)
    val endPadding = dimensionResource(R.dimen.peek_content_end_padding)

    // Tapping the header closes the sheet, the same as pressing back.
    bottomSheetIconHeader(
        Modifier.padding(start = 0.dp, top = topPadding, end = endPadding, bottom = bottomPadding),
        null,
        state.titleString,
        bottomDividerVisible = true,
        onClick = onClose,
    )
}

@Suppress("ktlint:standard:function-naming")
@BottomSheet
@Composable
private fun PublicEventPeekContentPreview() {
    TetTheme {
        PublicEventPeekContent(
            state = PublicEventViewState(titleString = "Public event"),
            onClose = {},
        )
    }
}
