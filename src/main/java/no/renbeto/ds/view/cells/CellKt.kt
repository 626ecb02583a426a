/*
 * Draws a list cell: an optional label line above a base cell that shows either a loading skeleton
 * or the real text, icon, trailing content and an optional embedded message. Cell turns its
 * nullable style, state, type and shape parameters into concrete values before passing them on,
 * and sets the padding depending on whether a message is present. The label helpers sit in the
 * outer Column ahead of TetBaseCell, so the label is not inside the base cell. A themed preview
 * renders one Cell for each PreviewData that CellPreviewList supplies.
 */
package no.renbeto.ds.view.cells

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import no.renbeto.ds.common.extensions.onCondition
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.AnimatedSkeleton
import no.renbeto.ds.view.cells.ItemStyle.ItemState
import no.renbeto.ds.view.cells.ItemStyle.Trailing
import no.renbeto.ds.view.messages.MessageType
import no.renbeto.ds.view.messages.EmbeddedMessage
import no.renbeto.ds.view.text.TetText
import preview.ThemePreviews
import resources.R

/**
 * Renders one Cell per preview entry with an empty onClick, so taps in the preview do nothing.
 */
@ThemePreviews
@Composable
private fun CellPreview(
    @PreviewParameter(CellPreviewList::class) previewData: PreviewData,
) {
    TetTheme {
        // Inside with, names such as text and trailing refer to the preview data's properties.
        with(previewData) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                Cell(
                    text = text,
                    secondaryText = secondaryText,
                    label = label,
                    icon = icon,
                    messageText = messageText,
                    trailing = trailing,
                    showNewTag = showNewTag,
                    onClick = {},
                )
            }
        }
    }
}

/**
 * Nullable parameters fall back at their point of use rather than through their defaults. A null
 * textStyle becomes TextStyle.Default, not the theme's body style. A null itemState counts as
 * NORMAL and leaves the cell enabled. A null messageType becomes INFO, and a null shape gives
 * square corners.
 */
@Composable
internal fun Cell(
    modifier: Modifier = Modifier,
    text: String,
    textStyle: TextStyle? = TetTheme.typography.body,
    textColor: Color = TetTheme.colors.text.primary,
    secondaryText: String? = null,
    secondaryTextStyle: TextStyle? = TetTheme.typography.caption,
    secondaryTextColor: Color = TetTheme.colors.text.secondary,
    label: String? = null,
    labelDisabled: Boolean = false,
    @DrawableRes icon: Int? = null,
    isLoading: Boolean = false,
    showDivider: Boolean = true,
    messageText: String? = null,
    messageType: MessageType? = MessageType.INFO,
    trailing: Trailing = Trailing.Default,
    itemState: ItemState? = ItemState.NORMAL,
    showNewTag: Boolean = false,
    contentDescription: String? = null,
    shape: CornerBasedShape? = RoundedCornerShape(dimensionResource(R.dimen.cell_corner_radius)),
    highlighted: Boolean = false,
    onClick: () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The label line appears only when label is non-null. While loading, the text is swapped
        // for a skeleton, and the same spacer still follows it.
        label?.let {
            if (!isLoading) {
                CellLabel(label, labelDisabled)
            } else {
                CellLabelLoading()
            }
        }
        val isError = itemState == ItemState.ERROR
        // Only DISABLED turns the cell off; NORMAL, ERROR and null all leave it enabled.
        val isEnabled = itemState != ItemState.DISABLED
        // With a message the cell has no outer padding; the content pads itself instead
        val padding = PaddingValues(
            if (messageText != null) 0.dp else dimensionResource(R.dimen.cell_spacing)
        )
        TetBaseCell(
            enabled = isEnabled,
            contentPadding = padding,
            content = {
                if (isLoading) {
                    // The skeleton copies the layout the real content would have. For example,
                    // with icon = null, trailing = Default and a non-null secondaryText, it draws
                    // no icon slot, no trailing slot and two lines.
                    CellContentLoading(
                        showIcon = icon != null,
                        showTrailing = trailing != Trailing.Default,
                        multiLine = secondaryText != null,
                    )
                } else {
                    // isLoading is false on this branch, so the real content and any message are
                    // drawn only after loading ends.
                    CellContent(
                        text = text,
                        textStyle = textStyle ?: TextStyle.Default,
                        secondaryText = secondaryText,
                        secondaryTextStyle = secondaryTextStyle ?: TextStyle.Default,
                        icon = icon,
                        state = itemState ?: ItemState.NORMAL,
                        trailing = trailing,
                        showNewTag = showNewTag,
                        modifier = Modifier.onCondition(messageText != null) {
                            this.padding(dimensionResource(R.dimen.cell_spacing))
                        },
                        textColor = textColor,
                        secondaryTextColor = secondaryTextColor,
                    )
                    // The message is drawn after the content inside the same base cell. It
                    // therefore shares the cell's shape and click handling.
                    if (messageText != null) {
                        EmbeddedMessage(messageText, messageType ?: MessageType.INFO)
                    }
                }
            },
            // A null shape draws the cell without rounded corners.
            shape = shape ?: RoundedCornerShape(0.dp),
            onClick = onClick,
            highlighted = highlighted,
        )

    }
}

/**
 * labelDisabled is passed straight through as isHeading, and the caption is followed by a fixed
 * cell_label_spacing gap.
 */
@Composable
private fun CellLabel(label: String, labelDisabled: Boolean) {
    TetText(
        text = label,
        style = TetTheme.typography.caption,
        isHeading = labelDisabled
    )

    Spacer(
        Modifier.height(
            dimensionResource(R.dimen.cell_label_spacing),
        )
    )
}

/**
 * The placeholder spans 20% of the available width and is as tall as cell_spacing. It is followed
 * by the same gap as CellLabel.
 */
@Composable
private fun CellLabelLoading() {
    AnimatedSkeleton(
        modifier = Modifier
            .fillMaxWidth(0.2f)
            .height(
                dimensionResource(R.dimen.cell_spacing),
            ),
    )

    Spacer(
        Modifier.height(
            dimensionResource(R.dimen.cell_label_spacing),
        )
    )
}
