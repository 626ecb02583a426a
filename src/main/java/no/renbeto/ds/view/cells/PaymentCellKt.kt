/*
 * Draws one payment-method row in Compose. PaymentCell wraps TetBaseCell in a Column and fills it
 * with either a loading skeleton or the real content row for the given PaymentMethod, then may add
 * a warning Footer below. The content row places the method icon, then a title that takes the free
 * width, then a trailing control that PaymentCellAction picks from the CellAction. Selection comes
 * from the action: CHECKED and UNCHECKED turn the cell into a radio-style item. Each skeleton
 * copies the content row's layout of icon block, spacer, text bar and round 24dp trailing
 * placeholder.
 */
package no.renbeto.ds.view.cells

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.selectable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import no.renbeto.ds.common.extensions.onCondition
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.AnimatedSkeleton
import no.renbeto.ds.view.IconCircle
import no.renbeto.ds.view.buttons.IconSize
import no.renbeto.ds.view.buttons.NavigationButton
import no.renbeto.ds.view.cells.CellConstants.CellAction
import no.renbeto.ds.view.cells.CellConstants.CellStatus
import no.renbeto.ds.view.cells.CellConstants.PaymentMethod
import no.renbeto.ds.view.messages.Footer
import no.renbeto.ds.view.messages.MessageStyles
import no.renbeto.ds.view.radiobutton.RadioButtonState
import no.renbeto.ds.view.radiobutton.TetRadioButton
import no.renbeto.ds.view.text.TetText
import app.ui.progress.CircularProgressIndicator
import resources.R

@Composable
fun PaymentCell(
    text: String,
    modifier: Modifier = Modifier,
    isReadOnly: Boolean = false,
    showWarning: Boolean = false,
    subtext: String? = null,
    isLoading: Boolean = false,
    isEnabled: Boolean = true,
    paymentMethod: PaymentMethod = PaymentMethod.ADD,
    status: CellStatus = CellStatus.NORMAL,
    action: CellAction = CellAction.ADD,
    onClick: () -> Unit,
) {
    val isError = status == CellStatus.ERROR
    // Only the two radio actions make the whole cell a selectable item. Every other action, such
    // as EDIT or NAVIGATE, gets its click behaviour only from TetBaseCell's own clickable and
    // onClick arguments.
    val isSelectable = action == CellAction.CHECKED || action == CellAction.UNCHECKED
    Column(
        modifier = modifier,
    ) {
        // The semantics block with mergeDescendants = true joins the icon, title and trailing
        // control into one accessibility node, so the row is read as a single item.
        TetBaseCell(
            modifier = Modifier
                .onCondition(isSelectable) {
                    // The selected flag is true only for CHECKED, and Role.RadioButton reports
                    // that state to accessibility services. The enabled flag needs both isEnabled
                    // and !isReadOnly, so a read-only cell can't be toggled even when it is
                    // enabled.
                    Modifier.selectable(
                        selected = action == CellAction.CHECKED,
                        onClick = onClick,
                        enabled = isEnabled && !isReadOnly,
                        role = Role.RadioButton,
                    )
                }
                .semantics(mergeDescendants = true) {},
            enabled = isEnabled,
            clickable = !isReadOnly,
            content = {
                if (isLoading) PaymentCellLoading(paymentMethod) else PaymentCellContent(text, paymentMethod, action, isLoading)
            },
            onClick = onClick,
        )
        // The footer needs all three conditions at once. A non-null subtext alone shows nothing.
        // The last preview sets subtext and showWarning = true and isn't read-only, so its footer
        // appears.
        if (subtext != null && !isReadOnly && showWarning) {
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.cell_footer_spacing)))
            Footer(
                text = subtext,
                type = MessageStyles.MessageVariant.Warning,
            )
        }
    }
}

/**
 * Maps each CellAction to the trailing control at the right end of the row. NONE draws nothing, so
 * the title's weight takes the full width after the icon.
 */
@Composable
fun PaymentCellAction(action: CellAction, isLoading: Boolean) {
    when (action) {
        CellAction.NONE -> {}
        CellAction.NAVIGATE -> {
            NavigationButton(
                size = IconSize.SIZE_24,
            )
        }

        CellAction.CHECKED -> {
            TetRadioButton(state = RadioButtonState.CHECKED)
        }

        CellAction.UNCHECKED -> {
            TetRadioButton(
                state = RadioButtonState.UNCHECKED,
            )
        }

        CellAction.EDIT -> {
            IconCircle(
                icon = R.drawable.ic_edit,
                contentDescription = null,
            )
        }
        CellAction.ADD -> {
            // For ADD, loading replaces the plus icon with a spinner of the same 24dp size, so the
            // row keeps its layout when the state changes.
            if (isLoading.not()) {
                Image(
                    painter = painterResource(R.drawable.ic_add),
                    modifier = Modifier.size(24.dp),
                    contentDescription = null,
                )
            } else {
                CircularProgressIndicator(
                    modifier = Modifier.size(24.dp),
                    color = TetTheme.colors.icon.primary,
                )
            }
        }
    }
}

@Composable
private fun PaymentCellContent(
    text: String,
    paymentMethod: PaymentMethod,
    action: CellAction,
    isLoading: Boolean,
    modifier: Modifier = Modifier,
) {
    // This `when` is used as an expression and has no else branch, so every PaymentMethod value
    // must be listed here. A new method won't compile until it is given an icon.
    val icon = when (paymentMethod) {
        PaymentMethod.VISA -> R.drawable.ic_visa
        PaymentMethod.MASTERCARD -> R.drawable.ic_mastercard
        PaymentMethod.CYRAZO -> R.drawable.ic_cyrazo
        PaymentMethod.ADD -> R.drawable.ic_add_payment
        PaymentMethod.UNKNOWN -> R.drawable.ic_payment_unknown
    }
    // Only VISA and MASTERCARD get a spoken label. Every other method, including CYRAZO, ADD and
    // UNKNOWN, takes the else branch.
    val iconDescription = when (paymentMethod) {
        PaymentMethod.VISA -> "VISA"
        PaymentMethod.MASTERCARD -> "MASTERCARD"
        else -> ""
    }
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(icon),
            contentDescription = iconDescription,
        )
        Spacer(modifier = Modifier.width(dimensionResource(R.dimen.cell_content_spacing)))
        // weight(1f) gives the title all the width left after the icon, the spacer and the
        // trailing action. This pushes the action to the right edge, however short the text is.
        TetText(
            modifier = Modifier.weight(1f),
            text = text,
            style = TetTheme.typography.cellTitle,
        )
        PaymentCellAction(action = action, isLoading = isLoading)
    }
}

/**
 * Used in place of PaymentCellContent while isLoading is true, so the text and the trailing action
 * are not drawn at all during loading.
 */
@Composable
private fun PaymentCellLoading(
    paymentMethod: PaymentMethod,
) {
    // VISA, MASTERCARD and UNKNOWN share the card skeleton. Only CYRAZO and ADD get their own
    // placeholder shapes.
    when (paymentMethod) {
        PaymentMethod.VISA -> {
            CardSkeleton()
        }

        PaymentMethod.MASTERCARD -> {
            CardSkeleton()
        }

        PaymentMethod.CYRAZO -> {
            CyrazoSkeleton()
        }

        PaymentMethod.ADD -> {
            AddPaymentMethodSkeleton()
        }

        PaymentMethod.UNKNOWN -> {
            CardSkeleton()
        }
    }
}

/**
 * In a Row, fillMaxWidth(fraction) works on the width still free after the earlier children. For
 * example, in a 360dp row where the icon and spacer use 60dp, the bar gets 0.65 × 300 = 195dp. The
 * 24dp circle then takes its space, and the weighted Spacer absorbs the remaining 81dp.
 */
@Composable
private fun AddPaymentMethodSkeleton() {
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AnimatedSkeleton(
            modifier = Modifier
                .size(dimensionResource(R.dimen.payment_icon_size)),
        )
        Spacer(modifier = Modifier.width(dimensionResource(R.dimen.cell_content_spacing)))
        AnimatedSkeleton(
            modifier = Modifier
                .fillMaxWidth(fraction = 0.65f),
        )
        Spacer(
            modifier = Modifier.weight(1f),
        )
        // A cornerRadius of 12dp on a 24dp square is half the side, which makes the block a circle
        // that stands in for the trailing action icon.
        AnimatedSkeleton(
            modifier = Modifier
                .size(24.dp),
            cornerRadius = 12.dp,
        )
    }
}

@Composable
private fun CyrazoSkeleton() {
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A 48×32dp block roughly matches the size of a card-style brand logo.
        AnimatedSkeleton(
            modifier = Modifier
                .width(48.dp)
                .height(32.dp),
        )
        Spacer(modifier = Modifier.width(dimensionResource(R.dimen.cell_content_spacing)))
        // The text bar takes only 25% of the free width, shorter than the 0.7 used for cards and
        // 0.65 used for the add row.
        AnimatedSkeleton(
            modifier = Modifier
                .fillMaxWidth(fraction = 0.25f),
        )
        Spacer(
            modifier = Modifier.weight(1f),
        )
        AnimatedSkeleton(
            modifier = Modifier
                .size(24.dp),
            cornerRadius = 12.dp,
        )
    }
}

@Composable
private fun CardSkeleton() {
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Serves VISA, MASTERCARD and UNKNOWN alike, so a change here affects all three loading
        // states.
        AnimatedSkeleton(
            modifier = Modifier
                .width(48.dp)
                .height(32.dp),
        )
        Spacer(modifier = Modifier.width(dimensionResource(R.dimen.cell_content_spacing)))
        // At 70% of the free width, this is the longest of the three skeleton text bars.
        AnimatedSkeleton(
            modifier = Modifier
                .fillMaxWidth(fraction = 0.7f),
        )
        Spacer(
            modifier = Modifier.weight(1f),
        )
        AnimatedSkeleton(
            modifier = Modifier
                .size(24.dp),
            cornerRadius = 12.dp,
        )
    }
}

@Preview
@Composable
private fun PaymentCellPreview() {
    // The previews are wrapped in TetTheme so that the TetTheme.colors and TetTheme.typography
    // lookups used by the cell have values to resolve.
    TetTheme {
        Column {
            PaymentCell(
                text = "**** 1234",
                paymentMethod = PaymentMethod.MASTERCARD,
                action = CellAction.EDIT,
            ) {}
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.cell_content_spacing)))
            // Covers the ADD action with isLoading left false, so the plus icon is shown rather
            // than the spinner.
            PaymentCell(
                text = "Add payment method",
                paymentMethod = PaymentMethod.ADD,
                action = CellAction.ADD,
            ) {}
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.cell_content_spacing)))
            // CHECKED makes this cell selectable, and it renders a checked radio button in the
            // trailing slot.
            PaymentCell(
                text = "**** 1234",
                paymentMethod = PaymentMethod.VISA,
                action = CellAction.CHECKED,
            ) {}
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.cell_content_spacing)))
            PaymentCell(
                text = "Add payment method",
                paymentMethod = PaymentMethod.VISA,
                action = CellAction.NAVIGATE,
            ) {}
            PaymentCell(
                text = "****1234",
                paymentMethod = PaymentMethod.CYRAZO,
                action = CellAction.NONE,
            ) {}
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.cell_content_spacing)))
            PaymentCell(
                text = "****1234",
                paymentMethod = PaymentMethod.CYRAZO,
                action = CellAction.EDIT,
            ) {}
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.cell_content_spacing)))

            // The only preview that passes both showWarning and subtext, so it is the one that
            // renders the warning Footer under the cell.
            PaymentCell(
                text = "*1234",
                paymentMethod = PaymentMethod.CYRAZO,
                showWarning = true,
                subtext = "Payment method not valid",
                action = CellAction.CHECKED,
            ) {}
        }
    }
}
