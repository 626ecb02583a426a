/*
 * Draws a weather badge: a row with a filled background in the TetTheme fullCircle shape that
 * centers one text label holding the temperature, optionally with an icon tinted in the secondary
 * color. Callers pass all colors and the line limit. The preview shows it with sample values.
 */
@file:JvmName("WeatherBadgeKt")

package app.weather

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import no.calvadex.app.AppResources
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.text.TetText

/**
 * Passing icon as null, the default, gives the label no icon resource.
 */
@Composable
fun WeatherBadge(
    modifier: Modifier = Modifier,
    temperature: String,
    backgroundColor: Color,
    textColor: Color,
    maxLines: Int,
    secondaryColor: Color,
    @DrawableRes icon: Int? = null,
) {
    // Background comes before padding, so the fill covers the padded area too; padding is
    // horizontal only, so the 32dp minimum sets the badge height.
    Row(
        modifier = modifier
            .background(backgroundColor, TetTheme.shapes.fullCircle)
            .padding(horizontal = dimensionResource(AppResources.ResourceIdsF.badgeHorizontalPadding))
            .defaultMinSize(minHeight = 32.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The semantics block hides this label from accessibility services, so screen readers skip
        // the temperature.
        TetText(
            text = temperature,
            modifier = Modifier.semantics { hideFromAccessibility() },
            style = TetTheme.typography.badgeLabel,
            color = textColor,
            icon = icon,
            iconTint = secondaryColor,
            maxLines = maxLines,
        )
    }
}

@Preview
@Composable
private fun WeatherBadgePreview() {
    TetTheme {
        // No icon is passed, so the preview shows text only.
        WeatherBadge(
            temperature = "12\u00B0",
            backgroundColor = Color.White,
            textColor = Color.Black,
            maxLines = 1,
            secondaryColor = Color.Black,
        )
    }
}
