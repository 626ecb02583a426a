/*
 * Renders design-system text in one of two shapes. Without icons it is a plain Text. With icons it
 * is a vertically centred Row of an optional leading icon, the text and an optional trailing icon,
 * spaced by iconSpacing. The Text is built once as a lambda that takes a modifier, so both shapes
 * share the same styling and differ only in the modifier that reaches the Text. TetAnnotatedText
 * hands an AnnotatedString to Text with a smaller set of options.
 */
package no.renbeto.ds.view.text

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The design system's text: [text] in [style] and [color], marked as a heading for accessibility
 * when [isHeading] is set, with an optional leading [icon] (and trailing [trailingIcon]) of [iconSize] tinted by [iconTint],
 * [iconSpacing] from the text.
 */
@Composable
fun TetText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
    textDecoration: TextDecoration? = null,
    isHeading: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    @DrawableRes icon: Int? = null,
    iconSize: Dp = 24.dp,
    iconSpacing: Dp = 4.dp,
    iconTint: Color = Color.Unspecified,
    @DrawableRes trailingIcon: Int? = null,
) {
    // The heading semantics always go on the Text, never on the Row, so only the words are
    // announced as the heading.
    val textModifier = if (isHeading) Modifier.semantics { heading() } else Modifier
    // The modifier is a parameter because the plain shape needs the caller's modifier plus the
    // semantics, while the Row shape already carries the caller's modifier itself.
    val content = @Composable { textMod: Modifier ->
        Text(
            text = text,
            modifier = textMod,
            style = style,
            color = color,
            textAlign = textAlign,
            textDecoration = textDecoration,
            maxLines = maxLines,
            overflow = overflow,
        )
    }
    // Either icon alone switches to the Row; e.g. trailingIcon set with icon null gives a Row of
    // the text followed by one icon.
    if (icon == null && trailingIcon == null) {
        content(modifier.then(textModifier))
    } else {
        // spacedBy puts iconSpacing only between the children present, so with one icon there is a
        // single gap, 4.dp by default.
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.spacedBy(iconSpacing),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Color.Unspecified means a value that was not given, so the tint falls back from
            // iconTint to color and then to LocalContentColor; e.g. color = Color.Red with no
            // iconTint tints both icons red.
            val tint = if (iconTint != Color.Unspecified) iconTint else if (color != Color.Unspecified) color else LocalContentColor.current
            if (icon != null) Icon(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.size(iconSize),
                tint = tint,
            )
            content(textModifier)
            // The trailing icon uses the same iconSize and tint as the leading one, so the two
            // always match.
            if (trailingIcon != null) Icon(painterResource(trailingIcon), contentDescription = null, modifier = Modifier.size(iconSize), tint = tint)
        }
    }
}


/** The design system's text for an [AnnotatedString] (spans such as bold parts or bullets). */
@Composable
fun TetAnnotatedText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
) {
    // There are no maxLines, overflow, decoration or heading options here, so Text's own defaults
    // apply for those.
    Text(text = text, modifier = modifier, style = style, color = color, textAlign = textAlign)
}
