/*
 * Draws a clickable row holding an accent-colored circular badge with an icon, followed by a text
 * label, plus a preview of it. One string resource supplies both the visible label and the row's
 * accessibility description. The badge and the label are hidden from accessibility services, so a
 * screen reader treats the row as one clickable element and announces it once.
 */
package no.calvadex.app.feature.search.results.list

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.text.TetText

@Composable
fun EmphasizedMyPosition(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Read once so the visible label and the row's content description always show the same text.
    val text = stringResource(R.string.font_icon_user_filled)

    // The height of IntrinsicSize.Max makes the row as tall as its tallest child, either the 24dp
    // badge or the label, so both can be centered vertically in it.
    Row(
        modifier = modifier
            .semantics { contentDescription = text }
            .clickable { onClick() }
            .height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.Start,
    ) {
        Box(
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .size(24.dp)
                .background(
                    color = TetTheme.colors.palette.accent,
                    shape = CircleShape,
                )
                // This icon is decorative, so we hide it from accessibility services
                .semantics { hideFromAccessibility() },
            contentAlignment = Alignment.Center,
        ) {
            // The description is null because the row's own semantics already describe the whole
            // element.
            Icon(
                painter = painterResource(R.drawable.ruter_touch_user_filled_s24_24),
                contentDescription = null,
                modifier = Modifier
                    .padding(dimensionResource(R.dimen.spacing_normal))
                    .size(dimensionResource(R.dimen.icon_size_normal)),
                tint = TetTheme.colors.palette.onAccent,
            )
        }
        // Keeps the label apart from the badge by the same normal spacing used inside the badge.
        Spacer(Modifier.width(dimensionResource(R.dimen.spacing_normal)))
        // Hidden because its text matches the row's content description; without this a screen
        // reader would read it twice.
        TetText(
            text = text,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .semantics { hideFromAccessibility() },
            style = TetTheme.typography.label,
            color = TetTheme.colors.palette.onAccent,
        )
    }
}

@Preview
@Composable
private fun EmphasizedMyPositionPreview() {
    // The theme wrapper is needed because the colors and typography are read from it.
    TetTheme {
        EmphasizedMyPosition(onClick = {})
    }
}
