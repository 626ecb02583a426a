/*
 * Draws a trip header icon: a fixed-size coloured square with rounded corners and an optional
 * drawable centred in it. A preview shows it inside TetTheme. The container size, its outer
 * padding and the corner radius all come from dimension resources, so changing those resources
 * resizes the component.
 */
package app.travel.tripheader

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import no.calvadex.app.AppResources
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import preview.PreviewMarker

/**
 * A null iconResId draws only the coloured square. The tint defaults to the theme's primary icon
 * colour.
 */
@Composable
public fun TripHeaderIcon(
    @DrawableRes iconResId: Int?,
    background: Color,
    tint: Color = TetTheme.colors.icon.primary,
    contentDescription: String? = null,
) {
    // Padding comes before size and background, so it sits outside the coloured square: none at
    // the start, icon_size on top and at the end, corner_radius at the bottom.
    Box(
        modifier = Modifier
            .padding(
                start = 0.dp,
                top = dimensionResource(R.dimen.icon_size),
                end = dimensionResource(R.dimen.icon_size),
                bottom = dimensionResource(R.dimen.corner_radius),
            )
            .size(dimensionResource(R.dimen.icon_container_size))
            .background(
                background,
                shape = RoundedCornerShape(dimensionResource(R.dimen.corner_radius)),
            ),
        contentAlignment = Alignment.Center,
    ) {
        // For a null id the Icon is skipped, leaving an empty box of the same size.
        if (iconResId !== null) {
            Icon(
                modifier = Modifier.size(dimensionResource(R.dimen.icon_size)),
                painter = painterResource(id = iconResId),
                contentDescription = contentDescription,
                tint = tint,
            )
        }
    }
}

@PreviewMarker
@Composable
private fun TripHeaderIconPreview() {
    // TetTheme wraps the preview because the palette colours passed below are read from
    // TetTheme.colors.
    TetTheme {
        TripHeaderIconBackgroundPreview()
    }
}

/**
 * The Kotlin form of the lowered preview body in `TripHeaderIconComposables`: the trip header icon
 * on the palette's icon colours.
 */
@Composable
private fun TripHeaderIconBackgroundPreview() {
    // Arguments are positional: palette.icon becomes the background and palette.iconBackground the
    // tint.
    TripHeaderIcon(AppResources.Dimens.tripHeaderIcon, TetTheme.colors.palette.icon, TetTheme.colors.palette.iconBackground)
}
