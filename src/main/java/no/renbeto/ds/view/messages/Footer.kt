/*
 * Renders a footer line whose text and optional leading icon share one color picked from the
 * message variant. The when maps the variant to an icon resource and a color together. The Row
 * merges its children for accessibility, pads them horizontally and gives the text all remaining
 * width. A preview stacks the three variants inside the theme.
 */
package no.renbeto.ds.view.messages

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import designsystem.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.messages.MessageStyles.MessageVariant

/**
 * Footer Composable - Displays text with an optional leading icon, both colored by type
 *
 * - Default Footer: No icon
 * - Success Footer: Success icon with matching color
 * - Warning Footer: Warning icon with matching color
 *
 * @param modifier Optional modifier
 * @param text Footer text
 * @param type Message type determining icon/color
 */
@Composable
fun Footer(
    modifier: Modifier = Modifier,
    text: String,
    type: MessageVariant,
) {
    // The Pair keeps icon and color chosen in one place; since the when is used as a value with no
    // else branch, every variant must be mapped here for the code to compile.
    val (iconRes, color) = when (type) {
        // Default yields a null icon, which the check below uses to leave out both the icon and
        // its spacer.
        MessageVariant.Default -> null to TetTheme.colors.services.neutral
        MessageVariant.Success -> R.drawable.ic_success to TetTheme.colors.services.success
        MessageVariant.Warning -> R.drawable.ic_warning to TetTheme.colors.services.warning
    }

    Row(
        modifier = modifier
            .semantics(mergeDescendants = true) {
                role = Role.Button
            }
            .padding(horizontal = dimensionResource(R.dimen.footer_horizontal_padding)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (iconRes != null) {
            // contentDescription is null because the text already carries the meaning, and the
            // tint matches the text color.
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = color
            )
            // The spacer only appears with an icon, so Default text starts right at the padding.
            Spacer(Modifier.width(dimensionResource(R.dimen.footer_icon_spacing)))
        }

        Text(
            text = text,
            modifier = Modifier.weight(1f),
            style = TetTheme.typography.bodySmall.copy(color = color),
        )
    }
}

// region Preview
@Preview
@Composable
private fun FooterDefaultPreview() {
    // Shows Default, Warning and Success in the theme, 16 dp apart.
    TetTheme(content = {
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Footer(
                text = "Default text",
                type = MessageVariant.Default
            )

            Footer(
                text = "Warning text",
                type = MessageVariant.Warning
            )

            Footer(
                text = "Success text",
                type = MessageVariant.Success
            )
        }
    })
}
// endregion
