/*
 * Renders a favourite as a flat, rounded card that reacts to both tap and long-press and holds a
 * row with an optional icon and a single line of text. The caller's click callbacks and
 * accessibility labels go to the card's clickable modifier. The inner row replaces its children's
 * semantics with just the text, so assistive tools announce only the name. The two previews show
 * the card with no icon and with the full-text setting on.
 */
package no.renbeto.ds.view

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import no.renbeto.ds.themes.TetCardDefaults
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.text.TetText
import preview.ComponentPreview
import resources.R

/**
 * Generic Favourite Button.
 *
 * @param text Name of the favourite
 * @param modifier The modifier for the containing composable
 * @param textModifier The modifier for the content row
 * @param iconRes drawable ID for the favourite
 * @param onClick What to do if the favourite is clicked
 * @param selected Shows the full text instead of ellipsizing it
 * @param clickLabel a11y
 * @param onLongClick What to do if the favourite is long-clicked
 * @param longClickLabel a11y
 */
@Composable
fun Favourite(
    text: String,
    modifier: Modifier = Modifier,
    textModifier: Modifier = Modifier,
    @DrawableRes iconRes: Int?,
    onClick: () -> Unit,
    selected: Boolean = false,
    clickLabel: String?,
    onLongClick: () -> Unit,
    longClickLabel: String?,
) {
    // The clip uses the same corner radius as the card shape and comes before combinedClickable,
    // so the press indication is cut to the rounded corners instead of drawing as a square.
    // Elevation is zero, so the card shows no shadow.
    Card(
        modifier = modifier
            .clip(RoundedCornerShape(dimensionResource(R.dimen.favourite_corner_radius)))
            .combinedClickable(
                onLongClick = { onLongClick() },
                onLongClickLabel = longClickLabel,
                onClickLabel = clickLabel,
                onClick = { onClick() },
            ),
        shape = RoundedCornerShape(dimensionResource(R.dimen.favourite_corner_radius)),
        colors = TetCardDefaults.cardColors(),
        elevation = CardDefaults.cardElevation(0.dp),
    ) {
        // The caller's textModifier comes first, so anything it sets is applied before the full
        // width, the 72dp minimum height and the padding added here. A short name still gives a
        // row at least 72dp tall.
        Row(
            modifier = textModifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = 72.dp)
                .padding(dimensionResource(R.dimen.favourite_padding))
                .clearAndSetSemantics {
                    // clearAndSetSemantics drops the semantics of the icon and the text inside the
                    // row, leaving this description as the row's only spoken content. The click
                    // labels set on the card above are not affected.
                    contentDescription = text
                },
        ) {
            // The icon and its 12dp spacer are drawn only when iconRes is non-null. With null, the
            // text starts right at the row's padding.
            iconRes?.let {
                Image(
                    painterResource(it),
                    "",
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .size(40.dp),
                )
                Spacer(modifier = Modifier.width(12.dp))
            }
            // The text is limited to one line. When selected is true, overflow is Visible, so a
            // name too long for the row draws past its bounds instead of being cut. When selected
            // is false, the name ends in an ellipsis at the row's edge.
            TetText(
                text = text,
                style = TetTheme.typography.bodyLarge,
                color = TetTheme.colors.base.text,
                modifier = Modifier.align(Alignment.CenterVertically),
                textAlign = TextAlign.Center,
                overflow = if (selected) TextOverflow.Visible else TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}

/**
 * This preview passes no icon and sets selected to true, so it shows the plain full-text layout.
 */
@ComponentPreview
@Composable
private fun SimpleFavouriteAddressPreview() {
    TetTheme {
        Favourite(
            text = "Barnehage",
            textModifier = Modifier,
            iconRes = null,
            onClick = { },
            selected = true,
            clickLabel = null,
            onLongClick = { },
            longClickLabel = null,
        )
    }
}

@ComponentPreview
@Composable
private fun SimpleFavouriteStopPlacePreview() {
    TetTheme {
        Favourite(
            text = "Jernbanetorget",
            textModifier = Modifier,
            iconRes = null,
            onClick = { },
            selected = true,
            clickLabel = null,
            onLongClick = { },
            longClickLabel = null,
        )
    }
}
