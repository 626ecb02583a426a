/*
 * Renders the trailing element of a list cell by matching an ItemStyle.Trailing value to one
 * design-system widget: a radio button, checkbox, switch, stepper, text, navigation button or an
 * icon in a circle. The caller's modifier is forwarded to most branches. The state and size
 * parameters only pick visual variants. A state of DISABLED switches icons and radio buttons to
 * their disabled forms, and any other state, including null, leaves them enabled. Callbacks
 * carried by the Trailing value are passed straight through, so this composable holds no state of
 * its own.
 */
package no.renbeto.ds.view.cells

import designsystem.R
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import no.renbeto.ds.common.extensions.setTetDisabledProperties
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.IconCircle
import no.renbeto.ds.view.Stepper
import no.renbeto.ds.view.TetEnums
import no.renbeto.ds.view.buttons.IconSize
import no.renbeto.ds.view.buttons.NavigationButton
import no.renbeto.ds.view.checkbox.CheckboxState
import no.renbeto.ds.view.checkbox.TetCheckbox
import no.renbeto.ds.view.cells.ItemStyle.ItemState
import no.renbeto.ds.view.radiobutton.RadioButtonState
import no.renbeto.ds.view.radiobutton.TetRadioButton
import no.renbeto.ds.view.switch_.TetSwitch
import no.renbeto.ds.view.text.TetText
import no.renbeto.ds.view.text.TextWithNavButton

/**
 * The state parameter defaults to NORMAL but may be null. Each branch only compares it with
 * DISABLED, so null behaves like NORMAL. The size parameter reaches only the IconCircle branches.
 */
@Composable
fun CellAction(
    trailing: ItemStyle.Trailing,
    modifier: Modifier = Modifier,
    state: ItemState? = ItemState.NORMAL,
    size: TetEnums.Size2 = TetEnums.Size2.NORMAL,
) {
    // Cases without data, such as TrailingNavButton, are matched by equality. Cases that carry
    // data are matched by type with is.
    when (trailing) {
        is ItemStyle.Trailing.Custom -> {
            // The custom content is invoked as given and the modifier is not applied to it, so the
            // content must handle its own size and spacing.
            trailing.content()
        }

        // The navigation button always uses a 24 icon size, whatever size is passed in.
        ItemStyle.Trailing.TrailingNavButton -> {
            NavigationButton(
                size = IconSize.SIZE_24,
                modifier = modifier
            )
        }

        is ItemStyle.Trailing.Check -> {
            // Check renders a radio button rather than a checkbox. The checked flag and the
            // disabled state combine into one of four states. For example, checked=true with
            // DISABLED gives DISABLED_CHECKED, and checked=true with a null state gives CHECKED.
            if (trailing.checked) {
                TetRadioButton(
                    modifier = modifier,
                    state = if (state != ItemState.DISABLED) RadioButtonState.CHECKED else RadioButtonState.DISABLED_CHECKED
                )
            } else {
                TetRadioButton(
                    modifier = modifier,
                    state = if (state != ItemState.DISABLED) RadioButtonState.UNCHECKED else RadioButtonState.DISABLED_UNCHECKED
                )
            }
        }

        is ItemStyle.Trailing.CheckBox -> {
            // The checkbox state comes only from trailing.checked, and the state parameter is not
            // consulted here.
            TetCheckbox(
                modifier = modifier,
                state = if (trailing.checked) CheckboxState.CHECKED else CheckboxState.UNCHECKED
            )
        }

        is ItemStyle.Trailing.TrailingSwitch -> {
            // Drop the minimum touch target padding around the switch
            CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
                TetSwitch(
                    checked = trailing.checked,
                    onCheckedChange = trailing.onCheckedChange,
                    modifier = modifier
                )
            }
        }

        ItemStyle.Trailing.Link -> {
            // The description string is resolved during composition, so it follows the current
            // configuration.
            val descLink = stringResource(R.string.link_description)
            IconCircle(
                icon = R.drawable.ic_link,
                modifier = modifier
                    .semantics(mergeDescendants = false) {
                        // With mergeDescendants = false, this node keeps its own description
                        // instead of absorbing its children's semantics.
                        contentDescription = descLink
                    },
                size = size,
                state = if (state != ItemState.DISABLED) TetEnums.State.ENABLED else TetEnums.State.DISABLED
            )
        }

        ItemStyle.Trailing.LinkExternal -> {
            val descLinkExternal = stringResource(R.string.external_link_description)
            // contentDescription stays null; the resolved external-link string is set inside the
            // semantics block instead.
            Icon(
                painter = painterResource(R.drawable.ic_external_link),
                contentDescription = null,
                modifier = modifier
                    .setTetDisabledProperties(state == ItemState.DISABLED)
                    .semantics(mergeDescendants = false) {
                        contentDescription = descLinkExternal
                    },
                tint = TetTheme.colors.palette.icon
            )
        }

        ItemStyle.Trailing.Mail -> {
            // Mail, Share, Add and Edit differ only in the drawable. Each maps DISABLED to
            // TetEnums.State.DISABLED and any other state to ENABLED.
            IconCircle(
                icon = R.drawable.ic_mail,
                modifier = modifier,
                size = size,
                state = if (state != ItemState.DISABLED) TetEnums.State.ENABLED else TetEnums.State.DISABLED
            )
        }

        ItemStyle.Trailing.Share -> {
            IconCircle(
                icon = R.drawable.ic_share,
                modifier = modifier,
                size = size,
                state = if (state != ItemState.DISABLED) TetEnums.State.ENABLED else TetEnums.State.DISABLED
            )
        }

        ItemStyle.Trailing.Add -> {
            IconCircle(
                icon = R.drawable.ic_add,
                modifier = modifier,
                size = size,
                state = if (state != ItemState.DISABLED) TetEnums.State.ENABLED else TetEnums.State.DISABLED
            )
        }

        ItemStyle.Trailing.Edit -> {
            IconCircle(
                icon = R.drawable.ic_edit,
                modifier = modifier,
                size = size,
                state = if (state != ItemState.DISABLED) TetEnums.State.ENABLED else TetEnums.State.DISABLED
            )
        }

        ItemStyle.Trailing.Delete -> {
            // Delete uses the same icon circle but with the theme's error icon and error
            // background colors.
            IconCircle(
                icon = R.drawable.ic_delete,
                modifier = modifier,
                size = size,
                state = if (state != ItemState.DISABLED) TetEnums.State.ENABLED else TetEnums.State.DISABLED,
                color = TetTheme.colors.iconCircle.errorIcon,
                backgroundColor = TetTheme.colors.iconCircle.errorBackground,
            )
        }

        is ItemStyle.Trailing.Stepper -> {
            // Enablement comes from trailing.isEnabled, not from state. The iconModifier goes to
            // the stepper's buttons and modifier to the stepper as a whole. Value and max are
            // forwarded unchanged.
            Stepper(
                value = trailing.number,
                max = trailing.maxNumber,
                enabled = trailing.isEnabled,
                buttonModifier = trailing.iconModifier,
                onDecreasedClicked = trailing.onDecreasedClicked,
                onIncreasedClicked = trailing.onIncreasedClicked,
                modifier = modifier,
            )
        }

        is ItemStyle.Trailing.Text -> {
            // The text color follows clickable; modifier, state and size are not passed to
            // TetText.
            TetText(
                text = trailing.text,
                color = if (trailing.clickable) TetTheme.colors.text.link
                else TetTheme.colors.palette.textDefault
            )
        }

        is ItemStyle.Trailing.TrailingTextWithNav -> {
            // Unlike the Text case, this variant forwards the modifier and pairs the text with a
            // navigation button.
            TextWithNavButton(
                text = trailing.text,
                modifier = modifier
            )
        }

        // Default draws nothing, so the trailing slot stays empty.
        ItemStyle.Trailing.Default -> {

        }
    }
}
