/*
 * Lays out the body of a list cell in Compose as one row: an optional leading icon, a text block
 * with an optional secondary line and an optional new tag, then a trailing action drawn by
 * CellAction. CellContentLoading builds the same row shape with animated skeleton bars in place of
 * the icon, text and trailing action. Both functions are stateless and draw only from their
 * parameters, theme colors and dimension resources.
 */
package no.renbeto.ds.view.cells

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.AnimatedSkeleton
import no.renbeto.ds.view.cells.ItemStyle.ItemState
import no.renbeto.ds.view.cells.ItemStyle.Trailing
import no.renbeto.ds.view.tag.TetNewTag
import no.renbeto.ds.view.text.TetText
import resources.R

@Composable
internal fun CellContent(
    text: String,
    textStyle: TextStyle,
    secondaryText: String?,
    secondaryTextStyle: TextStyle,
    @DrawableRes
    icon: Int?,
    state: ItemState,
    trailing: Trailing,
    showNewTag: Boolean,
    modifier: Modifier = Modifier,
    textColor: Color = TetTheme.colors.content.primary,
    secondaryTextColor: Color = TetTheme.colors.content.secondary,
    tagText: String? = null,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The spacer sits inside the let, so a null icon adds no gap and the text starts flush
        // with the row's start edge.
        icon?.let { icon->
            Icon(
                painter = painterResource(id = icon),
                tint = TetTheme.colors.content.primary,
                contentDescription = null,
            )
            Spacer(modifier = Modifier.width(dimensionResource(R.dimen.small_spacing)))
        }
        // Text with tag
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier.weight(weight = 1f)
        ) {
            // With fill = false the column may shrink to leave room for the tag but never
            // stretches, so the tag sits right after the text. The enclosing row's weight of 1f
            // takes the leftover width, which keeps the trailing action at the row's end.
            Column(
                modifier = Modifier.weight(weight = 1f, fill = false),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Text content
                TetText(
                    text = text,
                    style = textStyle,
                    color = textColor
                )
                // Subtext content
                secondaryText?.let {
                    // The secondary line appears only when secondaryText is non-null. An empty
                    // string still produces a TetText.
                    TetText(
                        text = it,
                        style = secondaryTextStyle,
                        color = secondaryTextColor,
                    )
                }
            }
            // Possible New Tag
            if (showNewTag) {
                Spacer(modifier = Modifier.width(dimensionResource(R.dimen.medium_spacing)))
                // tagText defaults to null and is passed through as is.
                TetNewTag(text = tagText)
            }
        }

        // Trailing action
        if (trailing != Trailing.Default) {
            // Trailing.Default gets no gap, but CellAction below is still called for every
            // trailing value, Default included.
            Spacer(modifier = Modifier.width(dimensionResource(R.dimen.medium_spacing)))
        }
        // The state is forwarded so the trailing action can reflect the item's ItemState.
        CellAction(
            trailing = trailing,
            state = state
        )
    }
}
// Loading state
@Composable
internal fun CellContentLoading(
    showIcon: Boolean,
    showTrailing: Boolean,
    multiLine: Boolean,
) {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (showIcon) {
            // This placeholder is 24.dp, the same as Material 3's default Icon size, so the text
            // placeholders start at about the same offset as real content.
            AnimatedSkeleton(
                modifier = Modifier.size(24.dp)
            )
            Spacer(modifier = Modifier.width(dimensionResource(R.dimen.small_spacing)))
        }

        Column(
            modifier = Modifier.weight(weight = 1f),
            verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.vertical_spacing)),
            horizontalAlignment = Alignment.Start
        ) {
            // The single-line case draws one 24dp bar at 60% width. The multi-line case draws two
            // 16dp bars at 50% and 60% width, separated by the column's spacedBy gap.
            if (!multiLine) {
                AnimatedSkeleton(
                    modifier = Modifier
                        .height(24.dp)
                        .fillMaxWidth(fraction = 0.6f)
                )
            } else {
                AnimatedSkeleton(
                    modifier = Modifier
                        .height(16.dp)
                        .fillMaxWidth(fraction = 0.5f)
                )

                Spacer(modifier = Modifier.width(dimensionResource(R.dimen.small_spacing)))

                AnimatedSkeleton(
                    modifier = Modifier
                        .height(16.dp)
                        .fillMaxWidth(fraction = 0.6f)
                )
            }
        }

        if (showTrailing) {
            Spacer(modifier = Modifier.width(dimensionResource(R.dimen.medium_spacing)))

            // A 12.dp corner radius on a 24.dp square gives a circle.
            AnimatedSkeleton(
                modifier = Modifier.size(24.dp),
                cornerRadius = 12.dp,
            )
        }
    }
}
