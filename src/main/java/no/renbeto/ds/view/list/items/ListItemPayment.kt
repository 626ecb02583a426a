/*
 * Draws one payment-method list row, either as a loading placeholder of animated skeleton shapes
 * or as a clickable row. The loaded row shows a card-type icon, a title, up to two captions and a
 * trailing action. ListItemPayment picks the form from isLoading and, when loaded, maps the
 * PaymentMethod to a drawable. Both forms use the same 66.dp minimum height and the same padding
 * dimensions, so the placeholder has the same minimum footprint as the loaded row.
 */
package no.renbeto.ds.view.list.items

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.AnimatedSkeleton
import no.renbeto.ds.view.cells.CellConstants.CellAction
import no.renbeto.ds.view.cells.CellConstants.PaymentMethod
import no.renbeto.ds.view.cells.PaymentCellAction
import no.renbeto.ds.view.text.TetText
import preview.ComponentPreview
import res.R

@Composable
fun ListItemPayment(
    text: String,
    subtitle1: String?,
    subtitle2: String?,
    type: PaymentMethod,
    action: CellAction,
    enabled: Boolean,
    accessibilityLabel: String?,
    isLoading: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // When isLoading is true, only modifier and accessibilityLabel are used. The text, captions,
    // type, action, enabled and onClick arguments are ignored, and the placeholder has no click
    // handler.
    if (isLoading) {
        ListItemPaymentLoading(modifier, accessibilityLabel)
    } else {
        // Because this when is used as an expression, it must cover every PaymentMethod entry, so
        // any new entry needs an icon here before the code compiles.
        val imageRes = when (type) {
            PaymentMethod.VISA -> R.drawable.ic_visa
            PaymentMethod.MASTERCARD -> R.drawable.ic_mastercard
            PaymentMethod.CYRAZO -> R.drawable.ic_cyrazo
            PaymentMethod.ADD -> R.drawable.ic_add
            PaymentMethod.UNKNOWN -> R.drawable.ic_card_unknown
        }

        // clickable is applied before padding, so taps anywhere in the padded area count. enabled
        // reaches only PaymentCellAction and is not read by this clickable.
        Row(
            modifier = modifier
                .clickable { onClick() }
                .defaultMinSize(minHeight = 66.dp)
                .padding(
                    horizontal = dimensionResource(R.dimen.list_item_padding_horizontal),
                    vertical = dimensionResource(R.dimen.list_item_padding_vertical),
                ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon has a null description, so only the title and captions give the row its
            // spoken content.
            Image(painter = painterResource(imageRes), contentDescription = null)
            Spacer(Modifier.width(dimensionResource(R.dimen.list_item_padding_horizontal)))
            // weight(1f) gives the text column all width left after the icon and the action, which
            // pushes the action to the row's end.
            Column(modifier = Modifier.weight(1f)) {
                TetText(text, style = TetTheme.typography.body)
                Row {
                    subtitle1?.let {
                        TetText(
                            it,
                            style = TetTheme.typography.caption,
                            color = TetTheme.colors.text.primary,
                        )
                    }
                    // The gap is added only when both captions exist, so a lone caption starts
                    // flush left. For example, subtitle1 "Expires 12/30" with a null subtitle2
                    // gives one caption and no spacer.
                    if (subtitle1 != null && subtitle2 != null) {
                        Spacer(Modifier.width(dimensionResource(R.dimen.list_item_padding_vertical)))
                    }
                    subtitle2?.let {
                        TetText(
                            it,
                            style = TetTheme.typography.caption,
                            color = TetTheme.colors.text.secondary,
                        )
                    }
                }
            }
            PaymentCellAction(action, enabled)
        }
    }
}

@Composable
private fun ListItemPaymentLoading(modifier: Modifier, accessibilityLabel: String?) {
    // mergeDescendants turns the placeholder into one accessibility node, so the label is read
    // once for the whole row rather than per skeleton.
    Row(
        modifier =
            modifier
                .semantics(mergeDescendants = true) {
                    // Without a label the loading placeholder is not announced at all
                    if (!accessibilityLabel.isNullOrEmpty()) {
                        contentDescription = accessibilityLabel
                    } else {
                        hideFromAccessibility()
                    }
                }
                .defaultMinSize(minHeight = 66.dp)
                .padding(
                    horizontal = dimensionResource(R.dimen.list_item_padding_horizontal),
                    vertical = dimensionResource(R.dimen.list_item_padding_vertical),
                ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // This stands in for the icon and is skeleton_size_large tall and twice
        // skeleton_size_small wide.
        AnimatedSkeleton(
            Modifier.size(
                height = dimensionResource(R.dimen.skeleton_size_large),
                width = dimensionResource(R.dimen.skeleton_size_small) * 2,
            )
        )
        Spacer(Modifier.width(dimensionResource(R.dimen.list_item_padding_horizontal)))
        // SpaceBetween keeps the text-line skeleton at the start and the square action skeleton at
        // the far end of the width left after the icon.
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            AnimatedSkeleton(
                Modifier.size(
                    height = dimensionResource(R.dimen.skeleton_size_small),
                    width = dimensionResource(R.dimen.skeleton_size_large),
                )
            )
            AnimatedSkeleton(Modifier.size(dimensionResource(R.dimen.skeleton_size_small)))
        }
    }
}

@ComponentPreview
@Composable
private fun ListItemPaymentPreview() {
    TetTheme {
    }
}

@ComponentPreview
@Composable
private fun ListItemPaymentLoadingPreview() {
    TetTheme {
    }
}
