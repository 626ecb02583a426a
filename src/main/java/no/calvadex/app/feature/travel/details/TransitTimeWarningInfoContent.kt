/*
 * Builds an information page for a transit time warning: an illustration, a centered title, body
 * text and a link cell, stacked in a vertically scrolling column under a top app bar. The caller
 * supplies the title, text and icon, and the two callbacks are passed straight through to the app
 * bar's navigate-up action and the link cell's click. A preview renders the page inside TetTheme
 * with placeholder values.
 */
package no.calvadex.app.feature.travel.details

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.cells.Cell
import no.renbeto.ds.view.cells.ItemStyle
import no.renbeto.ds.view.text.TetText
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar
import preview.PreviewMarker

@Composable
internal fun TransitTimeWarningInfoContent(
    title: String,
    text: String,
    @DrawableRes iconRes: Int,
    onCloseClicked: () -> Unit,
    onLinkClicked: () -> Unit,
) {
    // Closing is wired to the app bar's up action, so the caller's close handling runs whenever
    // the user navigates up.
    ColumnWithTopAppBar(
        onNavigateUp = onCloseClicked,
        content = {
            Column(
                modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(dimensionResource(R.dimen.content_padding))
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // A null content description marks the illustration as decorative, so screen
                // readers skip it.
                Image(
                    painter = painterResource(iconRes),
                    contentDescription = null,
                    modifier = Modifier.width(120.dp),
                )

                // The gap below the illustration uses content_padding, while the later gaps
                // between text blocks use content_spacing.
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.content_padding)))

                // The column aligns children to Start, so the title overrides alignment for itself
                // alone; the body text and link cell stay start-aligned.
                TetText(
                    text = title,
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    style = TetTheme.typography.title,
                )

                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.content_spacing)))

                TetText(text = text)

                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.content_spacing)))

                // The link label comes from a fixed string resource rather than a parameter, so
                // every caller shows the same label.
                Cell(
                    text = stringResource(R.string.transit_time_warning_link),
                    icon = R.drawable.link_icon,
                    trailing = ItemStyle.Trailing.LinkExternal,
                    onClick = onLinkClicked,
                )
            }
        },
    )
}

@PreviewMarker
@Composable
private fun TransitTimeWarningInfoContentPreview() {
    // TetTheme wraps the preview so that TetTheme.typography, which the title reads, is provided.
    TetTheme(content = {
        TransitTimeWarningInfoContent(
            title = "Title",
            text = "Text",
            iconRes = R.drawable.no_interchange_info_illustration,
            onCloseClicked = {},
            onLinkClicked = {},
        )
    })
}
