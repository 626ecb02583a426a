/*
 * Draws one list row in one of three forms: a skeleton placeholder while loading, a row wrapped in
 * SwipeToDeleteItem when a delete callback is given, or a plain row. ListItemNormal picks the form
 * and passes its arguments on to ListItemNormalContent or ListItemNormalLoading. Both use the same
 * layout: a minimum height of 66.dp with subtext or 56.dp without, the same padding, an optional
 * leading slot, a weighted text column, and an optional trailing slot. The loading form sizes its
 * AnimatedSkeleton blocks from the leading and trailing kinds, so the row keeps a similar
 * footprint when loading switches to content.
 */
package no.renbeto.ds.view.list.items

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import designsystem.R
import no.renbeto.ds.common.extensions.onCondition
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.AnimatedSkeleton
import no.renbeto.ds.view.cells.ItemStyle
import no.renbeto.ds.view.cells.CellAction
import no.renbeto.ds.view.list.SwipeToDeleteItem
import no.renbeto.ds.view.tag.TetNewTag
import no.renbeto.ds.view.text.TetText
import no.renbeto.ds.view.trip.PuckContent
import no.renbeto.ds.view.trip.TransportBadge

@Composable
fun ListItemNormal(
    text: String,
    subtext: String?,
    trailing: ItemStyle.Trailing,
    leading: ItemStyle.Leading,
    label: String?,
    onClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
    onClickLabel: String? = null,
    onLongClick: (() -> Unit)? = null,
    onLongClickLabel: String? = null,
    loading: Boolean,
    disabled: Boolean = false,
    onDelete: (() -> Unit)? = null,
) {
    // Loading is checked first, so a loading row is never swipeable or clickable, even when
    // onDelete or onClick is set.
    if (loading) {
        ListItemNormalLoading(subtext, trailing, leading, modifier)
    } else {
        if (onDelete != null) {
            // The caller's modifier goes to the inner row, not to the swipe container. The inner
            // row also gets the palette background colour, so its content is drawn on an opaque
            // fill inside the swipe container.
            SwipeToDeleteItem(modifier = Modifier, onRemove = onDelete) {
                ListItemNormalContent(
                    text,
                    subtext,
                    leading,
                    trailing,
                    label,
                    onClick,
                    modifier.background(TetTheme.colors.palette.background),
                    onClickLabel,
                    onLongClick,
                    onLongClickLabel,
                    disabled,
                )
            }
        } else {
            ListItemNormalContent(
                text,
                subtext,
                leading,
                trailing,
                label,
                onClick,
                modifier,
                onClickLabel,
                onLongClick,
                onLongClickLabel,
                disabled,
            )
        }
    }
}

@Composable
private fun ListItemNormalContent(
    text: String,
    subtext: String?,
    leading: ItemStyle.Leading,
    trailing: ItemStyle.Trailing,
    label: String?,
    onClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
    onClickLabel: String? = null,
    onLongClick: (() -> Unit)? = null,
    onLongClickLabel: String? = null,
    disabled: Boolean = false,
) {
    // Disabled changes only the main text colour and the tint of a leading icon. The subtext
    // always uses the secondary colour.
    val textColor =
        if (disabled) {
            TetTheme.colors.palette.textDisabled
        } else {
            TetTheme.colors.palette.textDefault
        }
    val subtextColor = TetTheme.colors.palette.textSecondary
    // A switch row gets no row-level click handler and gets extra semantics on its trailing
    // control.
    val isSwitch = trailing is ItemStyle.Trailing.TrailingSwitch
    Row(
        modifier =
            modifier
                // Switch rows handle clicks in the trailing switch itself
                .onCondition(!isSwitch && onClick != null) {
                    // The long-click lambda is always non-null here, so a long press is always
                    // handled. When onLongClick is null, that long press does nothing.
                    combinedClickable(
                        onClickLabel = onClickLabel,
                        onLongClickLabel = onLongClickLabel,
                        onLongClick = { onLongClick?.invoke() },
                        onClick = { onClick?.invoke() },
                    )
                }.defaultMinSize(minHeight = if (subtext != null) 66.dp else 56.dp)
                .padding(
                    horizontal = dimensionResource(R.dimen.list_item_spacing),
                    vertical = dimensionResource(R.dimen.list_item_vertical_padding),
                ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Default draws nothing in the leading slot. The other kinds size themselves from values
        // carried by the Leading variant.
        when (leading) {
            ItemStyle.Leading.Default -> {}

            is ItemStyle.Leading.LeadingIcon ->
                Icon(
                    painter = painterResource(leading.icon),
                    contentDescription = null,
                    modifier = Modifier.size(leading.iconSize),
                    tint = textColor,
                )

            is ItemStyle.Leading.Illustration ->
                Image(
                    painter = painterResource(leading.illustration),
                    contentDescription = null,
                    modifier = Modifier.size(leading.illustrationSize),
                )

            is ItemStyle.Leading.LeadingBadge ->
                TransportBadge(leading.badge, leading.modifier, leading.textOverflow)
        }
        // The gap after the leading slot is added only when something is drawn there, so a Default
        // row starts its text right at the horizontal padding.
        if (leading != ItemStyle.Leading.Default) {
            Spacer(Modifier.width(dimensionResource(R.dimen.list_item_spacing)))
        }
        // Weight 1f gives this inner row all the width left over, which pushes the label and
        // trailing control to the end. The column's fill = false lets it stay as narrow as its
        // text within that space.
        Row(
            modifier = Modifier.weight(1f),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(modifier = Modifier.weight(1f, fill = false)) {
                TetText(
                    text = text,
                    style = TetTheme.typography.body,
                    color = textColor,
                )
                // A null or empty subtext draws no caption line.
                if (!subtext.isNullOrEmpty()) {
                    TetText(
                        text = subtext,
                        style = TetTheme.typography.caption,
                        color = subtextColor,
                    )
                }
            }
        }
        // The label tag has its own narrower spacing and is placed before the trailing spacer and
        // control.
        if (label != null) {
            Spacer(Modifier.width(dimensionResource(R.dimen.list_item_tag_spacing)))
            TetNewTag(text = label)
        }
        // The spacer appears only for non-Default trailing kinds. CellAction is still called for
        // Default, with the same trailing value.
        if (trailing != ItemStyle.Trailing.Default) {
            Spacer(Modifier.width(dimensionResource(R.dimen.list_item_spacing)))
        }
        CellAction(
            trailing,
            if (isSwitch) {
                // For a switch, the control is exposed with its test tags as resource ids and a
                // description built from the row text. For example, text "Notifications" gives
                // "Notifications switch".
                Modifier.semantics {
                    testTagsAsResourceId = true
                    contentDescription = "$text switch"
                }
            } else {
                Modifier
            },
        )
    }
}

@Composable
private fun ListItemNormalLoading(
    subtext: String?,
    trailing: ItemStyle.Trailing,
    leading: ItemStyle.Leading,
    modifier: Modifier = Modifier,
) {
    // Same minimum height and padding as the content row, so the height stays the same when
    // loading switches to content.
    Row(
        modifier =
            modifier
                .defaultMinSize(minHeight = if (subtext != null) 66.dp else 56.dp)
                .padding(
                    horizontal = dimensionResource(R.dimen.list_item_spacing),
                    vertical = dimensionResource(R.dimen.list_item_vertical_padding),
                ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Each leading kind gets a skeleton the size of the element it stands in for. Default
        // again leaves the slot empty.
        when (leading) {
            ItemStyle.Leading.Default -> {}

            is ItemStyle.Leading.LeadingIcon -> AnimatedSkeleton(Modifier.size(leading.iconSize))

            is ItemStyle.Leading.Illustration -> AnimatedSkeleton(Modifier.size(leading.illustrationSize))

            is ItemStyle.Leading.LeadingBadge -> {
                // An icon badge gets a square skeleton. Any other badge content gets a wider
                // rectangle: the control size in height and the badge width.
                val skeletonModifier =
                    if (leading.badge is PuckContent.Icon) {
                        Modifier.size(dimensionResource(R.dimen.list_item_badge_size))
                    } else {
                        Modifier.size(
                            height = dimensionResource(R.dimen.list_item_control_size),
                            width = dimensionResource(R.dimen.list_item_badge_width),
                        )
                    }
                AnimatedSkeleton(skeletonModifier)
            }
        }
        if (leading != ItemStyle.Leading.Default) {
            Spacer(Modifier.width(dimensionResource(R.dimen.list_item_spacing)))
        }
        Row(
            modifier = Modifier.weight(1f),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(modifier = Modifier.weight(1f, fill = false)) {
                // The title stands in as a 20.dp bar across 70% of the column width.
                AnimatedSkeleton(
                    Modifier
                        .height(20.dp)
                        .fillMaxWidth(0.7f),
                )
                // As in the content row, the second bar appears only when subtext is non-empty. It
                // is 14.dp high, spans 50% of the width, and sits one vertical padding below the
                // title bar.
                if (!subtext.isNullOrEmpty()) {
                    Spacer(Modifier.height(dimensionResource(R.dimen.list_item_vertical_padding)))
                    AnimatedSkeleton(
                        Modifier
                            .height(14.dp)
                            .fillMaxWidth(0.5f),
                    )
                }
            }
        }
        if (trailing != ItemStyle.Trailing.Default) {
            Spacer(Modifier.width(dimensionResource(R.dimen.list_item_spacing)))
        }
        // Every non-Default trailing kind, switch or not, gets the same square skeleton at control
        // size. Its 100.dp corner radius is more than half of its side, which rounds it into a
        // circle.
        if (trailing != ItemStyle.Trailing.Default) {
            AnimatedSkeleton(
                Modifier.size(dimensionResource(R.dimen.list_item_control_size)),
                cornerRadius = 100.dp,
            )
        }
    }
}
