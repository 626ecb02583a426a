/*
 * Builds the top bar of a departure details screen: one row holding a merged, heading-marked group
 * with the line badge and destination, then an optional favorite button and a close button. The
 * caller supplies the colors as ARGB longs, along with the favorite state and the callbacks. The
 * composable keeps no state of its own, so the caller must update isFavorite in response to
 * onFavoriteClick.
 */
package no.calvadex.app.feature.departures.details.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import no.calvadex.app.R
import no.calvadex.app.common.extensions.isNullOrFalse
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.TetIconButton
import no.renbeto.ds.view.ModalCloseButton
import no.renbeto.ds.view.text.TetText
import no.renbeto.ds.view.trip.PuckContent
import no.renbeto.ds.view.trip.TransportBadge

@Composable
fun DepartureDetailsHeader(
    lineNumber: String,
    destination: String,
    backgroundColor: Long,
    contentColor: Long,
    @DrawableRes iconRes: Int,
    description: String? = null,
    onClose: () -> Unit,
    onFavoriteClick: (() -> Unit)? = null,
    isFavorite: Boolean?
) {
    // A null isFavorite gives no description, and the button below turns that into an empty string
    // through orEmpty.
    val favoriteDescription = when (isFavorite) {
        true -> stringResource(R.string.favorite_selected_description)
        false -> stringResource(R.string.favorite_unselected_description)
        null -> null
    }
    // The outlined icon is used whenever isNullOrFalse holds, so a null state looks the same as
    // unselected; any other value picks the filled icon.
    val favoriteIcon = if (isFavorite.isNullOrFalse) {
        R.drawable.ic_favorite_outlined
    } else {
        R.drawable.ic_favorite_filled
    }

    // Marking the row as a traversal group makes screen reader ordering, including the negative
    // traversalIndex below, apply only among this header's children.
    Row(
        modifier = Modifier
            .semantics {
                isTraversalGroup = true
            }
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(R.dimen.departure_details_header_horizontal_padding)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Merging descendants turns the badge and destination into one heading node. weight(1f)
        // gives this row whatever width the spacers and buttons leave, so a long destination wraps
        // onto its two lines instead of pushing the buttons out of view.
        Row(
            modifier =
            Modifier
                .semantics(mergeDescendants = true) {
                    // Read the description first when one is given
                    description?.let {
                        // The default traversal index is 0, so -3f moves this node ahead of the
                        // favorite and close buttons in reading order.
                        traversalIndex = -3f
                        this.contentDescription = it
                    }
                    heading()
                }
                .weight(1f),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Color(Long) reads the value as ARGB, so 0xFFFF0000 is opaque red.
            TransportBadge(
                badge = PuckContent.IconAndLabel(
                    backgroundColor = Color(backgroundColor),
                    iconRes = iconRes,
                    text = lineNumber,
                    contentColor = Color(contentColor)
                )
            )

            Spacer(modifier = Modifier.width(12.dp))

            TetText(
                text = destination,
                style = TetTheme.typography.bodyLarge,
                textAlign = TextAlign.Center,
                maxLines = 2
            )
        }

        Spacer(modifier = Modifier.width(dimensionResource(R.dimen.departure_details_header_spacing)))

        // The favorite button is left out entirely when no click handler is given, whatever
        // isFavorite holds.
        onFavoriteClick?.let {
            TetIconButton(
                iconRes = favoriteIcon,
                contentDescription = favoriteDescription.orEmpty(),
                size = dimensionResource(R.dimen.departure_details_header_icon_button_size),
                onClick = it,
            )
        }

        Spacer(modifier = Modifier.width(dimensionResource(R.dimen.departure_details_header_horizontal_padding)))

        ModalCloseButton(onClose)
    }
}

/**
 * This preview passes isFavorite = true but no onFavoriteClick, so it shows no favorite button.
 */
@Preview
@Composable
private fun DepartureDetailsHeaderPreview() {
    TetTheme {
        DepartureDetailsHeader(
            lineNumber = "P-231",
            destination = "Nesoddtangen Air Port",
            backgroundColor = 0xFFFF0000,
            contentColor = 0xFFFFFF00,
            iconRes = R.drawable.ic_tet_map_rail,
            onClose = {},
            isFavorite = true
        )
    }
}

/**
 * With isFavorite false and a handler given, this preview shows the outlined favorite icon.
 */
@Preview
@Composable
private fun DepartureDetailsHeaderWithFavoritePreview() {
    TetTheme {
        DepartureDetailsHeader(
            lineNumber = "123",
            destination = "BÃ¥snes Loop",
            backgroundColor = 0xFF0000FF,
            contentColor = 0xFFFFFFFF,
            iconRes = R.drawable.ic_tet_map_rail,
            onClose = {},
            onFavoriteClick = {},
            isFavorite = false
        )
    }
}
