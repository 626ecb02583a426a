/*
 * Renders a pill-shaped Material 3 button whose height, text style, padding and start-icon size
 * come from a ButtonEnums.ButtonSize value. ButtonBase keeps one remembered
 * MutableInteractionSource and hands it to Button, reads the pressed state back from it, and
 * switches container and content colors while the button is pressed. The resolved content color
 * and size values then go to BaseButtonText, which lays out an optional start icon, text and end
 * icon in a centered row. A private preview shows one text-only button inside TetTheme.
 */
package no.renbeto.ds.view.buttons

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import no.renbeto.ds.common.extensions.setTetDisabledProperties
import no.renbeto.ds.themes.TetTheme
import preview.PreviewMarker
import resources.R

/**
 * Any of text, iconStart and iconEnd may be null; a null part is skipped, so an icon-only button
 * is just the icon.
 */
@Composable
fun BaseButtonText(
    modifier: Modifier = Modifier,
    text: String?,
    iconStart: Int?,
    iconEnd: Int?,
    textStyle: TextStyle,
    spacing: Dp,
    color: Color
) {
    Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier,
    ) {
        // The start icon is a square whose side is the spacing parameter, so its size follows the
        // button size, while the end icon is fixed at 20dp.
        iconStart?.let {
            Icon(
                painter = painterResource(iconStart),
                contentDescription = null,
                tint = color,
                modifier =
                    Modifier.size(spacing)
            )
            // The gap is added only when text is present, so an icon with no label gets no
            // trailing space.
            text?.let { Spacer(Modifier.width(dimensionResource(R.dimen.button_icon_spacing))) }
        }

        // copy(color) replaces only the style's color, so the text follows the current pressed or
        // unpressed content color.
        text?.let { Text(text = it, style = textStyle.copy(color), textAlign = TextAlign.Center) }

        iconEnd?.let {
            text?.let { Spacer(Modifier.width(dimensionResource(R.dimen.button_icon_spacing))) }
            Icon(
                modifier = Modifier.width(20.dp).height(20.dp),
                painter = painterResource(iconEnd),
                contentDescription = null,
                tint = color
            )
        }
    }
}

@Composable
fun ButtonBase(
    modifier: Modifier = Modifier,
    containerColor: Color,
    contentColor: Color,
    pressedContainerColor: Color,
    pressedContentColor: Color,
    size: ButtonEnums.ButtonSize = ButtonEnums.ButtonSize.LARGE,
    enabled: Boolean,
    onClick: () -> Unit,
    text: String?,
    iconStart: Int?,
    iconEnd: Int?,
    contentDescription: String? = null
) {
    val height: Dp
    val typography: TextStyle
    val horizontalPadding: PaddingValues
    val spacing: Dp
    // Each size sets all four values. For example, SMALL gives a 32dp height, the buttonSmall
    // style and a 16dp start icon, while LARGE gives 56dp and a 24dp icon.
    when (size) {
        ButtonEnums.ButtonSize.LARGE -> {
            height = 56.dp
            typography = TetTheme.typography.buttonLarge
            horizontalPadding = PaddingValues(horizontal = 16.dp)
            spacing = 24.dp
        }
        ButtonEnums.ButtonSize.MEDIUM -> {
            height = 48.dp
            typography = TetTheme.typography.buttonMedium
            horizontalPadding = PaddingValues(horizontal = 16.dp)
            spacing = 24.dp
        }
        ButtonEnums.ButtonSize.SMALL -> {
            height = 32.dp
            typography = TetTheme.typography.buttonSmall
            horizontalPadding = PaddingValues(horizontal = 16.dp)
            spacing = 16.dp
        }
    }

    // remember keeps the same source across recompositions. Because this source is passed to
    // Button, presses on the Button update isPressed below.
    val interactionSource = remember { MutableInteractionSource() }

    val pressedInState = interactionSource.collectIsPressedAsState()
    val isPressed by pressedInState

    // These locals shadow the parameters, so later uses of containerColor and contentColor get the
    // color for the current press state.
    val containerColor = if (!isPressed) containerColor else pressedContainerColor
    val contentColor = if (!isPressed) contentColor else pressedContentColor

    // The minimum size is 48dp wide and as tall as the chosen size height. The clickable label is
    // contentDescription, or text when no description is given.
    val buttonModifier =
        modifier
            .defaultMinSize(minWidth = 48.dp, minHeight = height)
            .clickable(
                enabled = enabled,
                onClickLabel = contentDescription ?: text,
                onClick = onClick,
            )
            .setTetDisabledProperties(!enabled)

    // Elevation is zero in every state, and RoundedCornerShape(50) rounds each corner by 50
    // percent, which gives the pill shape.
    Button(
        enabled = enabled,
        onClick = { onClick() },
        modifier = buttonModifier,
        colors =
            ButtonDefaults.buttonColors(
                containerColor,
                contentColor
            ),
        elevation =
            ButtonDefaults.buttonElevation(
                defaultElevation = 0.dp,
                pressedElevation = 0.dp,
                disabledElevation = 0.dp
            ),
        shape = RoundedCornerShape(50),
        contentPadding = horizontalPadding,
        interactionSource = interactionSource,
    ) {
        // The already resolved contentColor is passed in, so the icon tints and the text change
        // together when the button is pressed.
        BaseButtonText(
            text = text,
            iconStart = iconStart,
            iconEnd = iconEnd,
            textStyle = typography,
            spacing = spacing,
            color = contentColor,
        )
    }
}

/**
 * Neither icon is set, so only the text path of BaseButtonText is exercised.
 */
@PreviewMarker
@Composable
private fun ButtonBasePreview() {
    TetTheme {
        ButtonBase(
            containerColor = Color.Black,
            contentColor = Color.White,
            pressedContainerColor = Color.DarkGray,
            pressedContentColor = Color.White,
            enabled = true,
            onClick = {},
            text = "Button",
            iconStart = null,
            iconEnd = null,
        )
    }
}
