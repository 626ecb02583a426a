/*
 * Builds a clickable accessibility message card. The public AccessibilityMessage wraps a TetCard
 * in the theme's accessibility background and passes the text, the foreground colour and the
 * chosen icon to a private row renderer. That renderer lays out a leading icon, the text and a
 * trailing icon, all tinted with the same colour. The preview wraps the card in TetTheme so the
 * theme values resolve.
 */
package no.renbeto.ds.view.messages

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.TetCard
import preview.ComponentPreview
import resources.R

/**
 * Display a Preview of Accessibility Message Layout
 */
@ComponentPreview
@Composable
private fun AccessibilityMessagePreview() {
    TetTheme {
        // Only text is passed, so the preview shows the default icon and a click handler that does
        // nothing.
        AccessibilityMessage(text = "Accessibility message")
    }
}

/**
 * An Accessibility Message is a clickable card showing an icon, a text and a trailing icon.
 * When no icon is given, a default accessibility icon is shown.
 */
@Composable
fun AccessibilityMessage(
    modifier: Modifier = Modifier,
    text: String,
    @DrawableRes icon: Int? = null,
    onClick: () -> Unit = {},
     ) {
    // The card has no elevation and fixed 12 dp padding on every side, and onClick handles a click
    // anywhere on the card.
    TetCard(modifier = modifier,
        containerColor = TetTheme.colors.base.accessibilityBackground,
        elevation = 0.dp,
        contentPadding = PaddingValues(12.dp),
        onClick = onClick) {
        // A null icon falls back to R.drawable.ic_accessibility here, so the renderer always gets
        // a resource id.
        AccessibilityMessageView(text = text, color = TetTheme.colors.base.accessibilityForeground, icon = icon ?: R.drawable.ic_accessibility)
    }
}

/**
 * Render an Accessibility Message
 */
@Composable
private fun AccessibilityMessageView(
    text: String,
    color: Color,
    icon: Int) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Display an Icon
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier
                .height(20.dp).width(20.dp),
            tint = color )


        // weight(1f) gives the text all the width the two icons leave, which pushes the trailing
        // icon to the end, and the spacing padding separates the text from both icons.
        Text(
            text = text,
            modifier = Modifier.weight(1f).padding(horizontal = dimensionResource(R.dimen.spacing)),
            overflow = TextOverflow.Ellipsis,
            style = TetTheme.typography.body.copy(color = color))

        // Display a trailing Icon
        Icon(
            painter = painterResource(R.drawable.ic_trailing),
            contentDescription = null,
            modifier = Modifier
                .size(dimensionResource(R.dimen.icon_size)),
            tint = color
        )
    }
}
