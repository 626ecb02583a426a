/*
 * Draws a small secondary button with the "my position" string and icon. It passes the caller's
 * click handler and modifier straight through, so placement and behaviour are left to the caller.
 * A preview shows it inside the theme with a click handler that does nothing.
 */
package no.calvadex.app.feature.search.results.list

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.ButtonEnums
import no.renbeto.ds.view.buttons.SecondaryButton

@Composable
fun MyPositionButton(
    onClick: () -> Unit,
    modifier: Modifier,
) {
    SecondaryButton(
        text = stringResource(R.string.my_position),
        onClick = {
            onClick()
        },
        size = ButtonEnums.ButtonSize.SMALL,
        iconRes = R.drawable.ic_my_position,
        modifier = modifier,
    )
}

@Preview
@Composable
private fun MyPositionButtonPreview() {
    TetTheme {
        MyPositionButton(
            onClick = {},
            modifier = Modifier,
        )
    }
}
