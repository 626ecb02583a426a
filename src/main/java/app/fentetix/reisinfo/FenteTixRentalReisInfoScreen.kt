/*
 * Shows a static two-step info screen: an illustration, a headline, a subtitle, two icon-and-text
 * step rows, and a full-width button under a top bar. Both the button and the top bar's up arrow
 * call the same onBack, so every way out goes to the caller. The outer column fills the padded
 * screen. The inner column scrolls and takes the leftover height, which keeps the button fixed at
 * the bottom. ReisInfoItem draws each step row from a drawable id and two resolved strings.
 */
package app.fentetix.reisinfo

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.text.TetText
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar

/**
 * Aside from the remembered scroll position, the screen keeps no state of its own and reports only
 * through onBack.
 */
@Composable
public fun FenteTixRentalReisInfoScreen(
    onBack: () -> Unit,
) {
    // The title is an empty string, so the bar shows no title text, only the up action wired to
    // onBack.
    ColumnWithTopAppBar(
        title = "",
        onNavigateUp = onBack,
    ) {
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(dimensionResource(R.dimen.reis_info_padding)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // weight(1f) gives this column only the height left after the button is measured. Long
            // content then scrolls here instead of pushing the button off screen.
            Column(
                modifier =
                    Modifier
                        .weight(1f)
                        .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // A null contentDescription marks the illustration as decorative for accessibility
                // services.
                Image(
                    painter = painterResource(R.drawable.reis_info_illustration),
                    contentDescription = null,
                )

                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.reis_info_spacing)))

                TetText(
                    text = stringResource(R.string.reis_info_title),
                    style = TetTheme.typography.headline,
                    textAlign = TextAlign.Center,
                )

                // This gap uses the padding dimension rather than the spacing one used around the
                // other blocks.
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.reis_info_padding)))
                TetText(
                    text = stringResource(R.string.reis_info_subtitle),
                    style = TetTheme.typography.body,
                    textAlign = TextAlign.Center,
                )
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.reis_info_spacing)))

                ReisInfoItem(
                    R.drawable.ic_reis_info_step_one,
                    stringResource(R.string.reis_info_step_one_title),
                    stringResource(R.string.reis_info_step_one_description),
                )
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.reis_info_spacing)))

                ReisInfoItem(
                    R.drawable.ic_reis_info_step_two,
                    stringResource(R.string.reis_info_step_two_title),
                    stringResource(R.string.reis_info_step_two_description),
                )
            }
            // The button sits outside the scrolling column, so it stays visible however far the
            // content is scrolled.
            PrimaryButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.reis_info_button),
                onClick = onBack,
            )
        }
    }
}

/**
 * The screen reads typography and colors from TetTheme, so the preview wraps it in TetTheme to
 * supply them.
 */
@Preview
@Composable
private fun FenteTixRentalReisInfoScreenPreview() {
    TetTheme {
        FenteTixRentalReisInfoScreen(onBack = {})
    }
}

/**
 * icon is a drawable resource id resolved through painterResource; title and description arrive
 * already resolved as strings.
 */
@Composable
private fun ReisInfoItem(
    icon: Int,
    title: String,
    description: String,
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The tint repaints the drawable in the theme's primary icon color at a fixed 40dp. The
        // null description leaves the row's text as the only thing read aloud.
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(40.dp),
            tint = TetTheme.colors.icon.primary,
        )
        Spacer(modifier = Modifier.width(dimensionResource(R.dimen.reis_info_spacing)))

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            TetText(
                text = title,
                style = TetTheme.typography.tidUi16Bold,
            )

            TetText(
                text = description,
                style = TetTheme.typography.body,
                color = TetTheme.colors.content.secondary,
            )
        }
    }
}
