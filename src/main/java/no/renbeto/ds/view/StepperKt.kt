/*
 * Draws a stepper as a row with a decrease button, the current number and an increase button. The
 * component holds no count of its own. The caller passes value and max, and each click only runs
 * the caller's callback. The caller must then recompose with a new value for the number to change.
 * The value decides how each button looks and whether it responds, and private semantics helpers
 * give screen readers labels for each part.
 */
package no.renbeto.ds.view

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import no.renbeto.ds.common.extensions.onCondition
import no.renbeto.ds.common.extensions.setTetDisabledProperties
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.text.TetText
import preview.PreviewMarker
import resources.R

/**
 * Nothing is clamped here. With value 0 the decrease button is hidden. With value 3 and max 3 the
 * increase button is flagged disabled and loses its click handler. A value above max or below zero
 * is shown as passed.
 */
@Composable
fun Stepper(
    value: Int,
    max: Int,
    enabled: Boolean,
    buttonModifier: Modifier = Modifier,
    onDecreasedClicked: () -> Unit,
    onIncreasedClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(modifier = modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
        // Labels are resolved from resources on each composition, and a button label becomes the
        // resource text followed by " 1".
        val increaseText: String = stringResource(id = R.string.stepper_increase)
        val decreaseText: String = stringResource(id = R.string.stepper_decrease)
        val itemText: String = stringResource(id = R.string.stepper_item)
        // The decrease button is never flagged disabled, so only enabled and value above zero
        // control it.
        StepperButton(
            iconRes = R.drawable.ic_stepper_decrease,
            canChange = value > 0,
            enabled = enabled,
            disabled = false,
            contentDescription = "$decreaseText 1",
            modifier = buttonModifier,
            onClick = onDecreasedClicked,
        )
        // The semantics read the number and the item text together, for example value 2 gives "2 "
        // plus the text plus a full stop, with the button role.
        TetText(
            text = value.toString(),
            modifier = Modifier.defaultMinSize(minWidth = 32.dp).wrapContentSize(align = Alignment.Center).semantics { setStepperButtonSemantics(value, itemText) },
            style = TetTheme.typography.stepperValue,
            textAlign = TextAlign.Center,
        )
        // The increase button is always visible, and reaching max only sets disabled.
        StepperButton(
            iconRes = R.drawable.ic_stepper_increase,
            canChange = true,
            enabled = enabled,
            disabled = value >= max,
            contentDescription = "$increaseText 1",
            modifier = buttonModifier,
            onClick = onIncreasedClicked,
        )
    }
}

@PreviewMarker
@Composable
private fun ListWithStepperPreview(): Unit = TetTheme {
    Stepper(value = 1, max = 3, enabled = true, onDecreasedClicked = {}, onIncreasedClicked = {})
}

/**
 * The icon tint checks enabled and canChange but not disabled, so a disabled increase button keeps
 * the active tint. The passed modifier goes to the icon, not to the touch box.
 */
@Composable
private fun StepperButton(
    @DrawableRes iconRes: Int,
    canChange: Boolean,
    enabled: Boolean,
    disabled: Boolean,
    contentDescription: String,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    // The button is fully transparent when its value cannot change
    val stepperAlpha: Float = if (canChange) 1f else 0f

    // Alpha hides the box but keeps its 40 dp space, so the row layout stays the same when the
    // decrease button disappears. The click handler is only requested when enabled, canChange and
    // not disabled all hold.
    Box(
        modifier = Modifier.minimumInteractiveComponentSize().size(width = 40.dp, height = 40.dp).clip(shape = CircleShape).alpha(alpha = stepperAlpha).semantics { setButtonLabelSemantics(contentDescription) }.setTetDisabledProperties(disabled)
            .onCondition(condition = enabled && canChange && !disabled) { clickable(onClick = { onClick() }) },
        contentAlignment = Alignment.Center,
        content = {
            Icon(painter = painterResource(id = iconRes), contentDescription = null, modifier = modifier, tint = if (enabled && canChange) TetTheme.colors.icon.active else TetTheme.colors.icon.inactive)
        },
    )
}

/**
 * The item text is placed after the number, with a full stop at the end.
 */
private fun SemanticsPropertyReceiver.setStepperButtonSemantics(value: Int, text: String) {
    contentDescription = "$value $text."
    role = Role.Button
}

private fun SemanticsPropertyReceiver.setButtonLabelSemantics(text: String) {
    contentDescription = text
}

@PreviewMarker
@Composable
private fun StepperLargeButtonsPreview(): Unit = TetTheme {
    Stepper(value = 1, max = 3, enabled = true, onDecreasedClicked = {}, onIncreasedClicked = {})
}

@PreviewMarker
@Composable
private fun StepperPreview(): Unit = TetTheme {
    Stepper(value = 1, max = 3, enabled = true, onDecreasedClicked = {}, onIncreasedClicked = {})
}
