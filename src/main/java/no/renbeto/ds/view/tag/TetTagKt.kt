/*
 * Draws a tag as a Row whose modifier chain fills the small theme shape, clips to it, makes the
 * area clickable and then pads the content inside. The optional icon slots sit on either side of a
 * TetText, each with a small spacer. A private preview shows several variants inside TetTheme.
 */
package no.renbeto.ds.view.tag

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import no.renbeto.ds.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.text.TetText

/**
 * Tag showing [text], with optional leading and trailing icons.
 *
 * The tag is clickable only when [onClick] is set.
 */
@Composable
fun TetTag(
    text: String,
    backgroundColor: Color = TetTheme.colors.secondary,
    textColor: Color = TetTheme.colors.onSecondary,
    modifier: Modifier = Modifier,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    onClick: (() -> Unit)? = null,
) {

    // Order matters: the background and clip come before clickable, so the press ripple stays
    // inside the rounded shape. Padding comes last, so the padded area is both filled and
    // clickable.
    Row(
        modifier = modifier
            .background(backgroundColor, TetTheme.shapes.materialShapes.small)
            .clip(TetTheme.shapes.materialShapes.small)
            .clickable(enabled = onClick != null) {
                onClick?.invoke()
            }
            .padding(
                horizontal = dimensionResource(R.dimen.spacing_medium),
                vertical = dimensionResource(R.dimen.spacing_small),
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Inside run, this is the icon lambda, so this() draws it. The spacer only appears with an
        // icon, so a text-only tag has no stray gap.
        leadingIcon?.run {
            this()
            Spacer(modifier = Modifier.width(dimensionResource(R.dimen.spacing_small)))
        }
        TetText(
            text = text,
            style = TetTheme.typography.tag,
            color = textColor,
        )
        // The spacer comes before the trailing icon, matching the leading side.
        trailingIcon?.run {
            Spacer(modifier = Modifier.width(dimensionResource(R.dimen.spacing_small)))
            this()
        }
    }
}

/**
 * A font scale of 2.0 shows how the tags lay out with enlarged text.
 */
@Preview(
    fontScale = 2.0f,
)
@Composable
private fun TetTagPreview() {

    @Composable
    fun PreviewIcon() {
        Icon(
            painter = painterResource(R.drawable.ic_tag_preview),
            contentDescription = null,
            modifier = Modifier.size(dimensionResource(R.dimen.icon_size)),
        )
    }

    TetTheme {

        Column(
            modifier = Modifier
                .background(TetTheme.colors.surface.background),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Short and long labels are each shown with no icons, a leading icon, and both icons.
            TetTag(text = "Text")
            TetTag(text = "Longer text for some cases")
            TetTag(text = "Text", leadingIcon = { PreviewIcon() })
            TetTag(text = "Longer text for some cases", leadingIcon = { PreviewIcon() })
            TetTag(text = "Text", leadingIcon = { PreviewIcon() }, trailingIcon = { PreviewIcon() })
            TetTag(text = "Longer text for some cases", leadingIcon = { PreviewIcon() }, trailingIcon = { PreviewIcon() })
        }
    }
}
