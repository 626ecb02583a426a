/*
 * Renders one quick-purchase row as a card with a title, a subtitle and a trailing control, and
 * exposes the whole card to accessibility services as a single clickable list entry. The caller's
 * onClick is reached through the accessibility click action, the card itself when showIndicator is
 * true, or the small primary button when it is false.
 */
package no.calvadex.app.feature.tickettab.main.quickpurchase

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.unit.dp
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.TetCard
import no.renbeto.ds.view.buttons.IconSize
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.buttons.NavigationButton
import no.renbeto.ds.view.buttons.ButtonEnums
import no.renbeto.ds.view.text.TetText
import preview.ComponentPreview

@Composable
fun QuickPurchaseListItem(
    index: Int,
    title: String,
    subtitle: String,
    isSelected: Boolean,
    onClick: () -> Unit,
    showIndicator: Boolean = false,
) {
    val clickLabel = stringResource(R.string.quick_purchase_click_label)
    // Title and subtitle are merged into one spoken string, because clearing semantics below hides
    // both text nodes from screen readers.
    val description = stringResource(R.string.quick_purchase_content_description, title, subtitle)
    // Passing null as the card's onClick leaves taps to the primary button, so only one visible
    // target runs onClick.
    TetCard(
        // The whole item is announced as one button; the row index lets accessibility services report its position.
        modifier = Modifier.clearAndSetSemantics {
            contentDescription = description
            role = Role.Button
            // Returning true reports the action as handled; this path calls onClick even when the
            // card itself takes no taps.
            onClick(label = clickLabel, action = {
                onClick()
                true
            })
            // Arguments are row index, row span, column index and column span, so index 2 marks
            // the third row of a one-column list.
            collectionItemInfo = CollectionItemInfo(index, 1, 0, 1)
        },
        contentPadding = PaddingValues(dimensionResource(R.dimen.quick_purchase_card_padding), 12.dp),
        onClick = if (showIndicator) onClick else null,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Weight 1f gives the text column all width left after the trailing control, pushing
            // that control to the end.
            Column(modifier = Modifier.weight(1f)) {
                TetText(
                    text = title,
                    color = TetTheme.colors.palette.textPrimary,
                    style = TetTheme.typography.tidUi16Bold,
                )
                Spacer(Modifier.height(dimensionResource(R.dimen.quick_purchase_text_spacing)))
                TetText(
                    text = subtitle,
                    color = TetTheme.colors.palette.textSecondary,
                    style = TetTheme.typography.tidUi16,
                )
            }
            // The navigation icon gets no handler here and relies on the card's click.
            if (showIndicator) {
                NavigationButton(IconSize.SIZE_24)
            } else {
                PrimaryButton(
                    text = stringResource(R.string.quick_purchase_button),
                    onClick = onClick,
                    size = ButtonEnums.ButtonSize.SMALL,
                )
            }
        }
    }
}

@ComponentPreview
@Composable
private fun QuickPurchaseListItemPreview() {
    // The preview content renders inside TetTheme, which supplies the colors and typography the
    // item reads.
    TetTheme(content = QuickPurchaseListItemSingletons.previewLambda)
}
