package no.renbeto.ds.view.cells

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import no.renbeto.ds.view.trip.PuckContent

/**
 * Namespace for the leading content, trailing content and state options of a list item; it holds
 * no state of its own. Leading and Trailing are sealed, so
 * every exhaustive `when` over them must handle a new subtype once one is added. Leading.Default
 * and Trailing.Default mean an empty section, not a fallback style. Subtypes that hold lambdas
 * (Switch, Stepper, Custom) or a Modifier (TransportBadge, Stepper) are data classes. Their
 * generated equality compares those fields with their own equals, and a lambda created anew on
 * each call is never equal to the previous one. Two otherwise identical values can therefore
 * compare unequal. Stepper does not check number against maxNumber or against any lower bound. The
 * two callbacks are only invoked by whatever renders the stepper.
 */
class ItemStyle {

    /**
     * Leading
     */
    sealed class Leading {
        /**
         * No content in the leading section
         */
        data object Default : Leading()

        /**
         * Leading icon
         *
         * @param icon the resource id for the icon
         * @param iconSize the size of the icon
         */
        data class LeadingIcon(
            @DrawableRes val icon: Int,
            val iconSize: Dp = 24.dp,
        ) : Leading()

        /**
         * Leading illustration
         *
         * @param illustration the resource id for the illustration
         * @param illustrationSize the size of the illustration
         */
        data class Illustration(
            @DrawableRes val illustration: Int,
            val illustrationSize: Dp = 24.dp,
        ) : Leading()

        /**
         * Leading badge
         *
         * @param badge the badge to be shown, see [PuckContent]
         * @param modifier the modifier to apply to the badge
         * @param textOverflow the text overflow to apply to the badge
         */
        data class LeadingBadge(
            val badge: PuckContent,
            val modifier: Modifier = Modifier,
            val textOverflow: TextOverflow = TextOverflow.Clip,
        ) : Leading()
    }

    /**
     * Item state
     *
     */
    enum class ItemState {
        /**
         * Default state
         */
        NORMAL,

        /**
         * State for displaying validation error message
         */
        ERROR,

        /**
         * State for disabling the control
         */
        DISABLED,
    }

    /**
     * Trailing
     */
    sealed class Trailing {
        /**
         * No content in the trailing section
         */
        data object Default : Trailing()

        /**
         * Trailing showing text
         *
         * @param text the text to be displayed
         * @param clickable if true, the text will be clickable
         */
        data class Text(
            val text: String,
            val clickable: Boolean = false,
        ) : Trailing()

        /**
         * Trailing to be used with check
         *
         * @param checked if true, it will be checked
         */
        data class Check(
            val checked: Boolean,
        ) : Trailing()

        /**
         * Trailing to be used with checkbox
         *
         * @param checked if true, the checkbox will be checked
         */
        data class CheckBox(
            val checked: Boolean,
        ) : Trailing()

        /**
         * Trailing to be used with switch
         *
         * @param checked if true, the switch will be on
         * @param onCheckedChange the callback to be called when the switch is changed
         */
        data class TrailingSwitch(
            val checked: Boolean,
            val onCheckedChange: (Boolean) -> Unit,
        ) : Trailing()

        /**
         * Trailing to be used for link
         */
        data object Link : Trailing()

        /**
         * Trailing to be used for external link
         */
        data object LinkExternal : Trailing()

        /**
         * Trailing to be used for text with link
         *
         * @param text the text to be displayed
         */
        data class TrailingTextWithNav(
            val text: String,
        ) : Trailing()

        /**
         * Trailing to be used for delete
         */
        data object Delete : Trailing()

        /**
         * Trailing to be used for edit
         */
        data object Edit : Trailing()

        /**
         * Trailing to be used for stepper
         *
         * @param number the current value
         * @param maxNumber the maximum value
         * @param isEnabled if true, the stepper will be enabled
         * @param iconModifier the modifier to apply to the stepper icons
         * @param onDecreasedClicked the callback to be called when the minus button is clicked
         * @param onIncreasedClicked the callback to be called when the plus button is clicked
         */
        data class Stepper(
            val number: Int,
            val maxNumber: Int,
            val isEnabled: Boolean = true,
            val iconModifier: Modifier = Modifier,
            val onDecreasedClicked: () -> Unit,
            val onIncreasedClicked: () -> Unit,
        ) : Trailing()

        /**
         * Trailing to be used for add
         */
        data object Add : Trailing()

        /**
         * Trailing to be used for share
         */
        data object Share : Trailing()

        /**
         * Trailing to be used for mail
         */
        data object Mail : Trailing()

        /**
         * Trailing to be used for nav button
         */
        data object TrailingNavButton : Trailing()

        /**
         * Trailing to be used for custom content
         *
         * @param content the composable to be displayed
         */
        data class Custom(
            val content: @Composable () -> Unit,
        ) : Trailing()
    }
}
