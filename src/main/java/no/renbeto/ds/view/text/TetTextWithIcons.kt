/*
 * Draws one row of text with an optional drawable icon on either side, all vertically centred and
 * tinted with the same colour. A spacer of the icon_text_spacing dimension is placed only beside
 * an icon that is present, so with both icons null the row holds just the text. The iconSpacing
 * parameter sets each icon's width and height, not the gap between icon and text.
 */
package no.renbeto.ds.view.text

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import designsystem.R
import no.renbeto.ds.themes.TetTheme

/**
 * leadingIcon and trailingIcon are drawable resource ids passed to painterResource; null leaves
 * out that icon together with its spacer.
 */
@Composable
fun TetTextWithIcons(
    modifier: Modifier = Modifier,
    text: String,
    textStyle: TextStyle = TetTheme.typography.body,
    color: Color = TetTheme.colors.base.content,
    iconSpacing: Dp = 20.dp,
    leadingIcon: Int? = null,
    trailingIcon: Int? = null
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Leading icon
        leadingIcon?.let {
            Icon(
                painter = painterResource(id = it),
                contentDescription = null,
                modifier = Modifier.size(iconSpacing),
                tint = color
            )
            // Visual space between icon and text
            Spacer(modifier = Modifier.width(dimensionResource(R.dimen.icon_text_spacing)))
        }
        // The colour is copied into the style, so it replaces any colour the given textStyle
        // carries and keeps the text matching the icon tint.
        Text(
            text = text,
            style = textStyle.copy(color = color)
        )
        // Trailing icon
        trailingIcon?.let {
            // Visual space between text and icon
            Spacer(modifier = Modifier.width(dimensionResource(R.dimen.icon_text_spacing)))
            // Here the spacer comes before the icon, mirroring the leading case where it follows
            // the icon.
            Icon(
                painter = painterResource(id = it),
                contentDescription = null,
                modifier = Modifier.size(iconSpacing),
                tint = color
            )
        }
    }
}
