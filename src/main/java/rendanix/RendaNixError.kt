/*
 * Renders a fixed error notice for a ticket that could not be loaded: an icon beside two stacked
 * lines of text, a medium-weight heading above a body-style line. It takes no data, since the
 * text, spacing and icon all come from app resources, so callers shape it only through the outer
 * modifier.
 */
package rendanix

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import no.calvadex.app.AppResources
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.text.TetText

/**
 * Model for displaying error
 *
 * @param modifier to give to the box
 *
 */
@Composable
fun RendaNixError(
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first, so padding and full width are added after whatever the
    // caller set; vertical centering keeps the icon level with the text block.
    Row(modifier = modifier.padding(dimensionResource(AppResources.ResourceIdsF.details_spacing)).fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // A null description marks the icon as decorative, so screen readers announce only the two
        // text lines.
        Image(painterResource(AppResources.Dimens.ic_ticket_error), contentDescription = null)

        Spacer(modifier = Modifier.width(dimensionResource(AppResources.ResourceIdsF.error_icon_spacing)))

        // Inside the Row this takes the width left after the icon and spacer.
        Column(modifier = Modifier.fillMaxWidth()) {
            TetText(
                text = stringResource(AppResources.StringIds.couldNot_load_ticket),
                style = TetTheme.typography.tidUi16Medium,
            )

            Spacer(modifier = Modifier.height(dimensionResource(AppResources.ResourceIdsF.error_text_spacing)))

            TetText(
                text = stringResource(AppResources.StringIds.validate_on_device),
                style = TetTheme.typography.bodyMedium,
            )
        }
    }
}

@Preview
@Composable
private fun RendaNixErrorPreview() {
    // The preview wraps the error in TetTheme, the theme whose typography the two text styles
    // read.
    TetTheme {
        RendaNixError()
    }
}
