/*
 * Renders a payment-option cell that shows either an animated skeleton placeholder or a clickable
 * row with a payment icon, a title and a trailing chevron. FenteTixPaymentCell picks the branch
 * from isLoading and passes the colour and title down to the content composable. Both branches
 * draw the same themed cell background and shape, so switching between them keeps the cell's look.
 * The loading branch uses its own fixed padding (12 by 8 dp) rather than the padding parameter.
 */
package fentetix.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import no.calvadex.app.AppResources
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.themes.TetThemeProvider
import no.renbeto.ds.view.AnimatedSkeleton
import no.renbeto.ds.view.text.TetText
import res.dimension
import res.iconPainter

/**
 * A payment cell representing the selected payment option for micro mobility.
 *
 * @param color The color to use for the content.
 * @param isLoading Whether a loading placeholder is shown instead of the content.
 * @param onClick The callback to invoke when the cell is clicked.
 */
@Composable
fun FenteTixPaymentCell(
    modifier: Modifier = Modifier,
    formattedTitle: String,
    color: Color = TetTheme.colors.surface().content(),
    padding: PaddingValues = PaddingValues(
        horizontal = 12.dp,
        vertical = 10.dp
    ),
    isLoading: Boolean,
    onClick: () -> Unit
) {
    if (isLoading) {
        FenteTixPaymentCellLoading()
    } else {
        // Modifier order matters here: clickable comes before background and padding, so the whole
        // cell, padding included, reacts to taps, and the padding sits inside the rounded
        // background.
        FlowRow(
            modifier = modifier
                .fillMaxWidth()
                .clickable(
                    onClick = {
                        onClick()
                    }
                )
                .background(
                    color = TetTheme.colors.surface()
                        .background(),
                    shape = TetTheme.shapes.cell()
                )
                .padding(
                    paddingValues = padding
                ),
            horizontalArrangement = Arrangement.Start,
            verticalArrangement = Arrangement.Top
        ) {
            FenteTixPaymentCellContent(
                color = color,
                formattedTitle = formattedTitle
            )
        }
    }
}

@Composable
private fun FlowRowScope.FenteTixPaymentCellContent(
    color: Color,
    formattedTitle: String
) {
    // The same small spacing dimension is used twice: once as the gap after the payment icon and
    // once as the chevron's size.
    val content = AppResources.dimen.spacing_small
    // The icon has a null content description, so screen readers skip it and rely on the title
    // text.
    Icon(
        painter = iconPainter(AppResources.drawable.ic_payment),
        contentDescription = null,
        modifier = Modifier
            .size(24.dp)
            .align(Alignment.CenterVertically),
        tint = color
    )
    Spacer(
        modifier = Modifier.width(
            width = dimension(content)
        )
    )
    TetText(
        text = formattedTitle,
        modifier = Modifier.align(
            alignment = Alignment.CenterVertically
        ),
        style = TetTheme.typography.title(),
        color = color
    )
    // This weighted spacer takes up the space left on the line and pushes the chevron to the
    // trailing edge, however short the title is.
    Spacer(modifier = Modifier.fillMaxWidth().weight(1f))
    // The chevron is sized by the spacing dimension rather than the 24 dp used for the payment
    // icon, so it shows up smaller.
    Icon(
        painter = iconPainter(AppResources.drawable.ic_chevron_right),
        contentDescription = null,
        modifier = Modifier
            .align(alignment = Alignment.CenterVertically)
            .size(size = dimension(content)),
        tint = color
    )
}

@Composable
private fun FenteTixPaymentCellLoading() {
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
        modifier = Modifier
            .fillMaxWidth()
            .background(
                shape = TetTheme.shapes.cell(),
                color = TetTheme.colors.surface()
                    .background()
            )
            .padding(
                paddingValues = PaddingValues(
                    horizontal = 12.dp,
                    vertical = 8.dp
                )
            )
    ) {
        // The skeleton blocks match the loaded layout: a 24 dp square for the icon, the same small
        // gap, then a full-width bar where the title would be.
        AnimatedSkeleton(modifier = Modifier.size(24.dp).align(Alignment.CenterVertically))
        Spacer(modifier = Modifier.width(width = dimension(AppResources.dimen.spacing_small)))
        AnimatedSkeleton(modifier = Modifier.fillMaxWidth().align(Alignment.CenterVertically))
    }
}

@Composable
@Preview
private fun DefaultPreview() {
    TetThemeProvider {
        // Preview of the loaded state with the default colour and padding.
        FenteTixPaymentCell(
            formattedTitle = "Visa **** 4242",
            isLoading = false,
            onClick = {}
        )
    }
}
