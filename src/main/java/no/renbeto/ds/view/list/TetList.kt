/*
 * Renders a vertical list section: an optional title, a card holding rows built from a list of
 * items, and an optional footer under the card. Each item is matched by its subtype and its fields
 * are passed to the matching row composable, with a divider drawn between rows. The same items are
 * scanned a second time to decide whether the footer appears. Any normal or payment item that is
 * loading hides the footer. A preview renders ListContent inside the theme.
 */
package no.renbeto.ds.view.list

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import no.renbeto.ds.R
import no.renbeto.ds.common.extensions.onCondition
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.TetCard
import no.renbeto.ds.view.cells.ItemStyle
import no.renbeto.ds.view.list.items.ListItemNormal
import no.renbeto.ds.view.list.items.ListItemPayment
import no.renbeto.ds.view.messages.Footer
import no.renbeto.ds.view.messages.MessageStyles
import no.renbeto.ds.view.messages.EmbeddedMessage
import no.renbeto.ds.view.text.TetLabel

@Suppress("MagicNumber", "LongParameterList")
/**
 * Main composable for displaying a list of elements in the Design System.
 * This composable provides several ways to customize the composable to fit different design or list types.
 * Keep in mind that this is not a lazy column, so handling a lot of items might cause performance issues.
 *
 * The composable supports three different types of data: [ListItem.NormalItem], [ListItem.PaymentItem], and [ListItem.MessageItem]
 *
 * - [ListItem.NormalItem]: displayed with [ListItemNormal].
 * - [ListItem.PaymentItem]: displayed with [ListItemPayment].
 * - [ListItem.MessageItem]: displayed with [EmbeddedMessage].
 */
@Composable
internal fun TetList(
    items: List<ListItem>,
    modifier: Modifier = Modifier,
    title: String? = null,
    footer: String? = null,
    variant: MessageStyles.MessageVariant = MessageStyles.MessageVariant.Default,
    showBorder: Boolean = false,
) {
    // Only this outer Column gets the caller's modifier. The title and footer sit outside the
    // card, so the border never encloses them.
    Column(modifier = modifier) {
        if (title != null) {
            // Zero horizontal padding lines the title up with the card's left edge.
            TetLabel(
                text = title,
                horizontalPadding = 0.dp,
            )
        }

        // Elevation and content padding are zero, so rows reach the card edges. The border is
        // added only when showBorder is true, and it uses the card corner radius dimension so the
        // outline follows the card's rounded corners.
        TetCard(
            modifier = Modifier
                .onCondition(showBorder) {
                    border(
                        border = BorderStroke(
                            width = 1.dp,
                            color = TetTheme.colors.stroke.border,
                        ),
                        shape = RoundedCornerShape(dimensionResource(R.dimen.card_corner_radius)),
                    )
                },
            elevation = 0.dp,
            contentPadding = PaddingValues(0.dp),
        ) {
            Column {
                items.forEachIndexed { index, item ->
                    when (item) {
                        is ListItem.NormalItem -> {
                            // Merged semantics make accessibility services treat the row's texts
                            // as one node. The row is disabled only when state equals DISABLED;
                            // any other state leaves it enabled.
                            ListItemNormal(
                                text = item.text,
                                subtext = item.secondaryText,
                                trailing = item.trailing,
                                leading = item.leading,
                                label = item.tagText,
                                onClick = item.onClick,
                                modifier = Modifier.semantics(mergeDescendants = true) {},
                                onClickLabel = item.onClickLabel,
                                onLongClick = item.onLongClick,
                                onLongClickLabel = item.onLongClickLabel,
                                loading = item.isLoading,
                                disabled = item.state == ItemStyle.ItemState.DISABLED,
                                onDelete = item.onSwipeToDelete,
                            )
                        }

                        is ListItem.PaymentItem -> {
                            // Here enabled is taken from showLoadingCellAction rather than from a
                            // separate enabled flag, and the loading description doubles as the
                            // accessibility label.
                            ListItemPayment(
                                text = item.text,
                                subtitle1 = item.secondaryText,
                                subtitle2 = item.expiredText,
                                type = item.type,
                                action = item.action,
                                enabled = item.showLoadingCellAction,
                                accessibilityLabel = item.loadingAccessibilityContentDescription,
                                isLoading = item.isLoading,
                                onClick = item.onClick,
                            )
                        }

                        is ListItem.MessageItem -> {
                            // Unlike the other rows, a message row uses the modifier carried by
                            // its item.
                            EmbeddedMessage(

                                text = item.text,
                                type = item.type,
                                modifier = item.modifier,
                                onClick = item.onClick,
                            )
                        }
                    }

                    // A divider is drawn only between rows. With three items, indices 0 and 1 get
                    // one and index 2 does not, giving two dividers. An empty list draws no rows
                    // and no dividers, but the card is still shown.
                    if (index < items.size - 1) {
                        HorizontalDivider(
                            modifier = Modifier,
                            color = TetTheme.colors.stroke.divider,
                        )
                    }
                }
            }
        }

        // Hide the footer while any item in the list is loading
        val hasLoadingItem = items.any {
            // This when is an expression with no else, so it must cover every ListItem subtype. A
            // new subtype would need its own branch here, and message items never count as
            // loading.
            when (it) {
                is ListItem.NormalItem -> it.isLoading
                is ListItem.PaymentItem -> it.isLoading
                is ListItem.MessageItem -> false
            }
        }
        // The footer needs non-null text and no loading item. The spacer sits inside the same
        // check, so no gap is left when the footer is hidden. The variant affects only the footer.
        if (footer != null && !hasLoadingItem) {
            Spacer(Modifier.height(dimensionResource(R.dimen.list_footer_spacing)))

            Footer(
                text = footer,
                type = variant,
            )
        }
    }
}

/**
 * The tall preview height leaves room for content that is not scrolled lazily.
 */
@Preview(heightDp = 2000)
@Composable
private fun TetListItemPreview() {
    TetTheme {
        ListContent()
    }
}
