/*
 * Shows a clickable card that holds the login button text in the primary background colour and
 * passes taps to the caller's onClick.
 */
package no.calvadex.app.feature.profile.main

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.TetCard

@Composable
fun ProfileLoginCard(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // PaddingValues gets a single dimension resource, so the same padding is applied on all four
    // sides of the text.
    TetCard(
        modifier = modifier,
        content = {
            Text(
                text = stringResource(R.string.profile_login_card_login_button),
            )
        },
        containerColor = TetTheme.colors.background.primary,
        contentPadding =
            PaddingValues(
                dimensionResource(R.dimen.profile_login_card_padding),
            ),
        onClick = onClick,
    )
}

@Preview
@Composable
private fun ProfileLoginCardPreview() {
    // Renders the card inside TetTheme with a click handler that does nothing, for the design
    // preview.
    TetTheme {
        ProfileLoginCard(
            onClick = {},
        )
    }
}
