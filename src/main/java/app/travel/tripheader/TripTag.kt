/*
 * Draws a trip tag: a flat, rounded card in a given colour holding one line of text and an
 * optional leading icon. Two fixed variants show the real-time cancelled and departed states, and
 * each has a preview. Callers of TripTag choose the text and colour. The variants take theirs from
 * AppResources string ids and TetTheme palette colours.
 */
package app.travel.tripheader

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.text.TetText
import no.calvadex.app.AppResources
import preview.PreviewMarker
import preview.ThemePreviews

/**
 * modifier has no default, so every caller must pass one, even a plain Modifier as the variants
 * do.
 */
@Composable
public fun TripTag(
    tag: String,
    color: Color,
    modifier : Modifier,
    iconResId: Int? = null,
) {
    // Zero elevation keeps the card flat with no shadow. Its corner radius reuses icon_size, not
    // corner_radius.
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(dimensionResource(R.dimen.icon_size)),
        colors = CardDefaults.cardColors(
            containerColor = color,
        ), elevation = CardDefaults.cardElevation(
            defaultElevation = 0.dp,
        )
    ) {
        // Horizontal padding follows corner_radius while vertical padding is a fixed 3.dp.
        // CenterVertically lines the icon up with the text.
        Row(
            modifier = Modifier.padding(
                horizontal = dimensionResource(R.dimen.corner_radius),
                vertical = 3.dp,
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (iconResId !== null) {
                // With no content description, screen readers get only the tag text. The 6.dp end
                // padding separates the icon from the text.
                Icon(
                    modifier = Modifier
                        .padding(end = 6.dp)
                        .size(dimensionResource(R.dimen.icon_size)),
                    painter = painterResource(id = iconResId),
                    contentDescription = null,
                )
            }
            // maxLines of 1 keeps a long tag on a single line.
            TetText(
                text = tag,
                style = TetTheme.typography.tag,
                maxLines = 1,
            )
        }
    }
}

/** The tag of a trip the real-time data reports cancelled: its text with the cancelled icon. */
@Composable
fun TripTagCancelledRealTimeText() {
    // Cancelled uses the palette's error colour and the cancelled icon id.
    TripTag(stringResource(AppResources.StringIds.tripCancelled), TetTheme.colors.palette.error, Modifier, AppResources.Dimens.cancelledIcon)
}

/** The tag of a trip the real-time data reports departed, without an icon. */
@Composable
fun TripTagDepartedRealTimeText() {
    // iconResId stays null, so the Row holds only the text.
    TripTag(stringResource(AppResources.StringIds.tripDeparted), TetTheme.colors.palette.neutral, Modifier)
}

@PreviewMarker
@Composable
private fun TripTagCancelledPreview() {
    TetTheme {
        TripTagCancelledRealTimeText()
    }
}

@ThemePreviews
@Composable
private fun TripTagDepartedPreview() {
    // Both previews need TetTheme because the variants read palette colours and typography from
    // it.
    TetTheme {
        TripTagDepartedRealTimeText()
    }
}
