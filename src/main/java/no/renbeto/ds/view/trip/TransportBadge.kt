/*
 * Draws a transport badge in one of three layouts, picked by TransportBadge from the PuckContent
 * subtype: icon only, text only, or icon followed by text. Each layout gets its padding, icon
 * size, minimum size and text style from getBadgeDimensions using the content's size. Each layout
 * colours its icon or text with contentColor, or the theme's onBadge colour when that is null. The
 * icon and icon-plus-text layouts go through BadgeWithNotice and then BaseBadge, so an optional
 * notice circle is laid over the right end of the rounded background.
 */
package no.renbeto.ds.view.trip

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.TetEnums
import no.renbeto.ds.view.IconCircle
import no.renbeto.ds.view.text.TetText
import preview.PreviewMarker
import resources.R

@Composable
fun BadgeWithNotice(notice: Int?, content: @Composable () -> Unit) {
    // Content and notice are siblings in a Box aligned CenterEnd, so the notice is drawn on top of
    // the row's right edge. When a notice is given, the Spacer makes the row badge_spacing wider,
    // giving the overlaid circle room at the end. When notice is null, neither spacer nor circle
    // is composed and the result is just the content.
    Box(contentAlignment = Alignment.CenterEnd) {
        Row {
            content()
            if (notice != null) {
                Spacer(modifier = Modifier.width(dimensionResource(R.dimen.badge_spacing)))
            }
        }
        if (notice != null) {
            NoticeIcon(notice)
        }
    }
}

@Composable
fun BaseBadge(
    backgroundColor: Color,
    modifier: Modifier = Modifier,
    minHeight: Dp,
    minWidth: Dp = 0.dp,
    content: @Composable BoxScope.() -> Unit,
) {
    // The background comes before defaultMinSize in the chain, so it fills the enlarged minimum
    // area and not just the content. The caller's modifier comes first, so any padding it adds
    // lies outside the coloured shape. With minWidth left at 0.dp, the width follows the content.
    Box(
        modifier = modifier
            .background(backgroundColor, RoundedCornerShape(dimensionResource(R.dimen.badge_corner_radius)))
            .defaultMinSize(minWidth = minWidth, minHeight = minHeight)
    ) {
        content()
    }
}

@Composable
private fun IconBadge(
    badgeContent: PuckContent.Icon,
    modifier: Modifier = Modifier
) {
    // No minWidth is passed to BaseBadge, so an icon badge is only as wide as its icon plus
    // padding. Only the height has a floor.
    val defaultBadgeDimensions = getBadgeDimensions(badgeContent.size)
    val accentColor = badgeContent.contentColor ?: TetTheme.colors.palette.onBadge

    BadgeWithNotice(badgeContent.noticeIcon) {
        BaseBadge(
            backgroundColor = badgeContent.backgroundColor,
            modifier = modifier,
            minHeight = defaultBadgeDimensions.minHeight,
        ) {
            // Centre alignment matters when minHeight is larger than the icon plus its padding.
            // The icon then sits in the middle rather than at the top-left.
            Icon(
                painter = painterResource(badgeContent.iconRes),
                contentDescription = null,
                modifier = Modifier
                    .padding(defaultBadgeDimensions.standardPadding)
                    .size(defaultBadgeDimensions.iconSize)
                    .align(Alignment.Center),
                tint = accentColor
            )
        }
    }
}

@Composable
private fun LabelBadge(
    badgeContent: PuckContent.Label,
    modifier: Modifier = Modifier
) {
    val defaultBadgeDimensions = getBadgeDimensions(badgeContent.size)
    val accentColor = badgeContent.contentColor ?: TetTheme.colors.palette.onBadge

    // This layout builds its own background instead of using BaseBadge so it can also apply
    // minWidth from the dimensions. It is not wrapped in BadgeWithNotice. Centre arrangement and
    // alignment keep short text, such as a single character, in the middle of the minimum-size
    // box.
    Column(
        modifier = modifier
            .background(
                badgeContent.backgroundColor,
                RoundedCornerShape(dimensionResource(R.dimen.badge_corner_radius))
            )
            .defaultMinSize(
                minHeight = defaultBadgeDimensions.minHeight,
                minWidth = defaultBadgeDimensions.minWidth
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The padding here sits inside the background, so it widens the badge past minWidth once
        // the text is long enough. The text is held to one line.
        TetText(
            text = badgeContent.text,
            modifier = Modifier.padding(
                top = defaultBadgeDimensions.verticalPadding,
                bottom = defaultBadgeDimensions.verticalPadding,
                start = defaultBadgeDimensions.horizontalPadding,
                end = defaultBadgeDimensions.horizontalPadding
            ),
            style = defaultBadgeDimensions.textStyle,
            color = accentColor,
            textAlign = TextAlign.Center,
            maxLines = 1
        )
    }
}

@Composable
private fun IconAndLabelBadge(
    badgeContent: PuckContent.IconAndLabel,
    modifier: Modifier = Modifier,
    overflow: TextOverflow = TextOverflow.Clip
) {
    // The overflow argument only reaches the non-walk label; the walk-leg text below ignores it.
    val defaultBadgeDimensions = getBadgeDimensions(badgeContent.size)
    val accentColor = badgeContent.contentColor ?: TetTheme.colors.palette.onBadge

    BadgeWithNotice(badgeContent.noticeIcon) {
        BaseBadge(
            backgroundColor = badgeContent.backgroundColor,
            modifier = modifier,
            minHeight = defaultBadgeDimensions.minHeight,
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The end padding is 0.dp for a walk leg so the number sits right against the
                // icon. Every other badge gets a badge_inner_padding gap before its label.
                Icon(
                    painter = painterResource(badgeContent.iconRes),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(
                            start = defaultBadgeDimensions.standardPadding,
                            top = defaultBadgeDimensions.standardPadding,
                            bottom = defaultBadgeDimensions.standardPadding,
                            end = if (badgeContent.isWalkLeg) 0.dp else dimensionResource(R.dimen.badge_inner_padding)
                        )
                        .size(defaultBadgeDimensions.iconSize),
                    tint = accentColor
                )
                // The walk label uses walkLabel typography with a subscript baseline shift, which
                // lowers the number next to the icon. It has no maxLines, so it is not limited to
                // one line like the other label.
                if (badgeContent.isWalkLeg) {
                    TetText(
                        text = badgeContent.text,
                        modifier = Modifier.padding(start = 0.dp, end = defaultBadgeDimensions.standardPadding),
                        style = TetTheme.typography.walkLabel.copy(baselineShift = BaselineShift.Subscript),
                        color = accentColor
                    )
                } else {
                    // The first matching branch wins. A MEDIUM badge with a notice gets 10.dp, not
                    // the MEDIUM dimension. A MEDIUM badge without a notice gets
                    // badge_label_end_padding. Any other size without a notice, such as SMALL,
                    // gets 6.dp. This padding lies inside the coloured background, ahead of the
                    // spacer that BadgeWithNotice adds outside it.
                    val endPadding = when {
                        badgeContent.noticeIcon != null -> 10.dp
                        badgeContent.size == TripSize.MEDIUM -> dimensionResource(R.dimen.badge_label_end_padding)
                        else -> 6.dp
                    }
                    // The minimum height of badge_spacing keeps the label row from collapsing
                    // below that height, even when the text is empty.
                    TetText(
                        text = badgeContent.text,
                        modifier = Modifier
                            .padding(
                                start = 0.dp,
                                end = endPadding,
                                top = defaultBadgeDimensions.labelVerticalPadding,
                                bottom = defaultBadgeDimensions.labelVerticalPadding
                            )
                            .defaultMinSize(minHeight = dimensionResource(R.dimen.badge_spacing)),
                        style = TetTheme.typography.badgeLabel,
                        color = accentColor,
                        overflow = overflow,
                        maxLines = 1
                    )
                }
            }
        }
    }
}

@Composable
private fun NoticeIcon(noticeIcon: Int) {
    // Other notice icons get a fixed tint that follows the system dark theme. IconCircle has no
    // border, so the circle is drawn without one.
    val accentColor =
        if (noticeIcon == R.drawable.ic_notice_primary) {
            TetTheme.colors.palette.noticeHighlight
        } else {
            // isSystemInDarkTheme reads the device setting, not TetTheme, so an app-level theme
            // override does not change this tint.
            Color(if (isSystemInDarkTheme()) 0xFF4C4942 else 0xFFFFF4CD)
        }
    // The vertical badge_inner_padding keeps the circle inset from the top and bottom of the
    // BadgeWithNotice Box. The circle is always NORMAL size, whatever TripSize the badge uses.
    IconCircle(
        icon = noticeIcon,
        modifier = Modifier.padding(vertical = dimensionResource(R.dimen.badge_inner_padding)),
        size = TetEnums.Size2.NORMAL,
        color = accentColor,
    )
}

@Composable
fun TransportBadge(
    badge: PuckContent,
    modifier: Modifier = Modifier,
    overflow: TextOverflow = TextOverflow.Clip
) {
    // Each PuckContent subtype maps to one private layout. Only IconAndLabel receives the overflow
    // value; the other two layouts have no use for it.
    when (badge) {
        is PuckContent.Icon -> IconBadge(badge, modifier)
        is PuckContent.Label -> LabelBadge(badge, modifier)
        is PuckContent.IconAndLabel -> IconAndLabelBadge(badge, modifier, overflow)
    }
}


/**
 * The preview shows every layout side by side. Samples without a size argument use the default,
 * which the captions call medium, and the others pass TripSize.SMALL.
 */
@PreviewMarker
@Composable
private fun TransportBadgePreview() {
    Column(verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.badge_spacing))) {
        TetText(text = "Icon medium and small")
        Row(horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.badge_spacing))) {
            TransportBadge(
                badge = PuckContent.Icon(
                    backgroundColor = TetTheme.colors.palette.transportPrimary,
                    iconRes = R.drawable.ic_transport_primary
                )
            )
            TransportBadge(
                badge = PuckContent.Icon(
                    backgroundColor = TetTheme.colors.palette.transportPrimary,
                    iconRes = R.drawable.ic_transport_primary,
                    size = TripSize.SMALL
                )
            )
        }
        TetText(text = "Label medium and small")
        Row(horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.badge_spacing))) {
            TransportBadge(
                badge = PuckContent.Label(
                    backgroundColor = TetTheme.colors.palette.transportPrimary,
                    text = "Hent"
                )
            )
            TransportBadge(
                badge = PuckContent.Label(
                    backgroundColor = TetTheme.colors.palette.transportPrimary,
                    text = "Hent",
                    size = TripSize.SMALL
                )
            )
        }
        TetText(text = "Icon and label medium and small")
        Row(horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.badge_spacing))) {
            TransportBadge(
                badge = PuckContent.IconAndLabel(
                    backgroundColor = TetTheme.colors.palette.transportPrimary,
                    iconRes = R.drawable.ic_transport_primary,
                    text = "37"
                )
            )
            TransportBadge(
                badge = PuckContent.IconAndLabel(
                    backgroundColor = TetTheme.colors.palette.transportPrimary,
                    iconRes = R.drawable.ic_transport_primary,
                    text = "37",
                    size = TripSize.SMALL
                )
            )
            // This sample takes the notice path. The label's end padding becomes 10.dp, and
            // NoticeIcon gets a non-primary resource, so it uses the fixed tint that follows the
            // system dark theme.
            TransportBadge(
                badge = PuckContent.IconAndLabel(
                    backgroundColor = TetTheme.colors.palette.transportSecondary,
                    iconRes = R.drawable.ic_transport_secondary,
                    text = "B12",
                    noticeIcon = R.drawable.ic_notice_secondary
                )
            )
        }
        TetText(text = "Walk leg")
        // With isWalkLeg set, this badge takes the walk branch: no gap after the icon and a
        // subscript-shifted walkLabel text.
        TransportBadge(
            badge = PuckContent.IconAndLabel(
                backgroundColor = TetTheme.colors.palette.transportWalk,
                iconRes = R.drawable.ic_walk,
                text = "3",
                isWalkLeg = true,
            )
        )
    }
}
