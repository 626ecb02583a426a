package no.renbeto.ds.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.text.TetText
import preview.PreviewMarker
import resources.R

@Composable
fun FeedbackFormAppBar(
    title: String,
    backButtonContentDescription: String,
    onCloseClicked: () -> Unit
) {
    Row(
        modifier = Modifier
            .background(TetTheme.colors.base.background),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the title all width left after the close button. The title is centred
        // in that space, not across the whole bar.
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.Center
        ) {
            TetText(
                text = title,
                style = TetTheme.typography.titleLarge,
                color = TetTheme.colors.base.text,
                isHeading = true
            )
        }

        // The close button is the last child, so it sits at the end of the bar.
        TetIconButton(
            icon = R.drawable.ic_close,
            contentDescription = backButtonContentDescription,
            iconSize = 24.dp,
            onClick = onCloseClicked
        )
    }
}

@PreviewMarker
@Composable
private fun FeedbackFormAppBarPreview() {
    TetTheme {
        FeedbackFormAppBar("Tilbakemelding", "Lukk", { })
    }
}
