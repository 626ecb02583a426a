/*
 * Draws a card for choosing a start and end zone, with an optional via-zone row and a list of
 * warning rows. ZoneSelector stacks its rows from top to bottom: the from button, the to button, a
 * via row when zoneInfo returns a value, then one message per warning. A ZonePickerLine divider
 * goes between each pair of rows. The same zoneInfo result decides whether the skeleton content
 * gets an extra loading row, so the skeleton has as many rows as the real content. ZoneButton and
 * ViaZoneButton share the header-over-centered-FlowRow layout and only take clicks when their
 * enabled flag is true; the preview functions call ZoneSelector with sample states.
 */
package no.renbeto.ds.view.zone

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import designsystem.R
import no.renbeto.ds.common.extensions.onCondition
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.AnimatedSkeleton
import no.renbeto.ds.view.TetCard
import no.renbeto.ds.view.messages.MessageType
import no.renbeto.ds.view.messages.MessageAction
import no.renbeto.ds.view.messages.EmbeddedMessage
import no.renbeto.ds.view.text.TetText
import preview.PreviewMarker
import preview.ThemePreviews

@Composable
fun ZoneSelector(
    fromHeaderText: String,
    fromZoneText: String,
    toHeaderText: String,
    toZoneText: String?,
    fromOnClick: () -> Unit,
    toOnClick: () -> Unit,
    modifier: Modifier = Modifier,
    elevation: Dp = dimensionResource(R.dimen.card_elevation),
    fromEnabled: Boolean = true,
    enabled: Boolean = false,
    showBorder: Boolean = false,
    fromZoneSubtitle: String? = null,
    fromHighlight: Boolean = false,
    fromIcon: Int = R.drawable.ic_zone,
    toZoneSubtitle: String? = null,
    toHighlight: Boolean = false,
    toIcon: Int = R.drawable.ic_zone,
    fromBigTextPlaceholder: String = "",
    fromZoneName: String? = null,
    fromZoneCode: String? = null,
    fromZoneDetail: String? = null,
    viaZoneIcon: PlaceTypeParser = PlaceTypeParser.NONE,
    warnings: List<String> = listOf(),
    viaZoneOnClick: () -> Unit = {},
    onWarningClick: (String) -> Unit = {},
) {
    // zone is non-null only when all three from-zone fields are given. For example, name "Oslo",
    // detail "Via Zone Oslo" and code "2" give a via row, but leaving any one of them null hides
    // both the via row and its skeleton row.
    val zone = zoneInfo(fromZoneName, fromZoneDetail, fromZoneCode)

    TetCard(
        modifier = modifier
            .padding(0.dp)
            .onCondition(showBorder) {
                // The border uses the card's own corner radius, so the 1.dp outline follows the
                // rounded edge of the card instead of drawing square corners.
                border(
                    border = BorderStroke(1.dp, TetTheme.colors.palette.border),
                    shape = RoundedCornerShape(dimensionResource(R.dimen.card_corner_radius)),
                )
            },
        disabled = enabled,
        disabledContent = {
            Column {
                // Loading, divider, loading copies the from button, the divider and the to button,
                // so the skeleton keeps the layout's height and rhythm.
                ZonePickerLoading()
                ZonePickerLine()
                ZonePickerLoading()
                // Adds the divider and loading pair for the via row under the same condition as
                // the real via row further down, so both lists keep the same row count.
                zone?.let {
                    ZonePickerLine()
                    ZonePickerLoading()
                }
            }
        },
        elevation = elevation,
        contentPadding = PaddingValues(0.dp)
    ) {
        Column {
            ZoneButton(
                headerText = fromHeaderText,
                zoneName = fromZoneText,
                bigTextPlaceholder = fromBigTextPlaceholder,
                icon = fromIcon,
                onClick = fromOnClick,
                enabled = fromEnabled,
                subtitle = fromZoneSubtitle,
                highlight = fromHighlight
            )
            ZonePickerLine()
            ZoneButton(
                headerText = toHeaderText,
                zoneName = toZoneText,
                bigTextPlaceholder = fromBigTextPlaceholder,
                icon = toIcon,
                onClick = toOnClick,
                enabled = fromEnabled,
                subtitle = toZoneSubtitle,
                highlight = toHighlight
            )
            // it.code is always non-null here because zoneInfo requires it, so ViaZoneButton
            // always shows its code text on this path.
            zone?.let {
                ZonePickerLine()
                ViaZoneButton(
                    title = it.name,
                    subtitle = it.detail,
                    icon = viaZoneIcon,
                    code = it.code,
                    onClick = viaZoneOnClick,
                    enabled = fromEnabled,
                )
            }
            // Each warning adds one divider and one message, in list order; an empty list adds
            // nothing. onWarningClick gets the message text itself, so two equal texts give the
            // same callback argument.
            warnings.forEach {
                ZonePickerLine()
                EmbeddedMessage(
                    text = it,
                    type = MessageType.WARNING,
                    action = MessageAction.Forward,
                    onClick = { onWarningClick(it) },
                )
            }
        }
    }
}

/**
 * Returns ZoneInfo only when all three values are non-null; empty strings count as present.
 * Because every parameter defaults to null, a call with no arguments gives null.
 */
private fun zoneInfo(name: String? = null, detail: String? = null, code: String? = null): ZoneInfo? =
    if (name != null && code != null && detail != null) {
        ZoneInfo(
            name =  name,
            code = code,
            detail = detail,
        )
    } else {
        null
    }

/**
 * Skeleton sized like a button row: a 40x16 dp bar where the header goes, then a centered row of a
 * 140x26 dp and a 60x16 dp bar where the title and subtitle go. Its padding is the same as
 * ViaZoneButton's: medium at the sides, small on top and medium below.
 */
@Composable
private fun ZonePickerLoading(
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .padding(horizontal = dimensionResource(R.dimen.spacing_medium))
            .padding(
                top = dimensionResource(R.dimen.spacing_small),
                bottom = dimensionResource(R.dimen.spacing_medium),
            )
            .wrapContentSize(),
    ) {
        AnimatedSkeleton(
            modifier = modifier
                .height(16.dp)
                .width(40.dp)
        )
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_small)))
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            AnimatedSkeleton(
                modifier = modifier
                    .height(26.dp)
                    .width(140.dp)
            )
            AnimatedSkeleton(
                modifier = modifier
                    .height(16.dp)
                    .width(60.dp)
            )
        }
    }
}

/**
 * Shows the title above a centered FlowRow with the subtitle and, when code is non-null, the code
 * in smaller secondary text. The FlowRow wraps the code onto a new line when the width runs out.
 */
@Composable
private fun ViaZoneButton(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String,
    code: String?,
    icon: PlaceTypeParser,
    onClick: () -> Unit,
    enabled: Boolean = true,
) {
    Column(
        modifier = modifier
            .onCondition(enabled) {
                // clickable comes before the padding in the modifier chain, so the touch area
                // covers the padded space too. When enabled is false the row takes no clicks at
                // all.
                clickable { onClick() }
            }
            .padding(horizontal = dimensionResource(R.dimen.spacing_medium))
            .padding(
                top = dimensionResource(R.dimen.spacing_small),
                bottom = dimensionResource(R.dimen.spacing_medium),
            )
            .wrapContentSize(),
    ) {
        TetText(
            text = title,
            color = TetTheme.colors.palette.text,
            style = TetTheme.typography.body,
        )
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_small)))
        FlowRow(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalArrangement = Arrangement.Center,
        ) {
            TetText(
                text = subtitle,
                modifier = Modifier.padding(end = dimensionResource(R.dimen.spacing_small)),
                style = TetTheme.typography.title,
            )
            code?.let {
                // Maps the icon value to a drawable; NONE gives null, so the code is shown without
                // an icon. The when is used as a value with no else branch, so each new
                // PlaceTypeParser value needs its own branch here.
                val iconRes = when (icon) {
                    PlaceTypeParser.NONE -> null
                    PlaceTypeParser.CHECK -> R.drawable.ic_check
                    PlaceTypeParser.CROSS -> R.drawable.ic_cross
                    PlaceTypeParser.PLUS -> R.drawable.ic_plus
                }
                TetText(
                    text = it,
                    modifier = Modifier.padding(start = dimensionResource(R.dimen.spacing_small)),
                    color = TetTheme.colors.palette.textSecondary,
                    style = TetTheme.typography.caption,
                    iconSize = dimensionResource(R.dimen.icon_size_small),
                    icon = iconRes,
                )
            }
        }
    }
}

@ThemePreviews
@Composable
private fun ZonePickerPreview() {
    TetTheme {
        ZoneSelector(
            fromHeaderText = "From",
            fromZoneText = "from Zone",
            toHeaderText = "To",
            toZoneText = "to Zone",
            fromOnClick = {},
            toOnClick = {},
        )
    }
}

/**
 * toZoneText is null, so the to button falls back to the placeholder text in the plain text color
 * instead of the primary color.
 */
@ThemePreviews
@Composable
private fun ZonePickerSelectFromZonePreview() {
    TetTheme {
        ZoneSelector(
            fromHeaderText = "From",
            fromZoneText = "from Zone",
            toHeaderText = "To",
            toZoneText = null,
            fromOnClick = {},
            toOnClick = {},
            fromBigTextPlaceholder = "Select zone",
        )
    }
}

/**
 * The long names and subtitles make the FlowRow wrap, which shows how the centered rows grow in
 * height.
 */
@ThemePreviews
@Composable
private fun ZonePickerLongTextPreview() {
    TetTheme {
        ZoneSelector(
            fromHeaderText = "From",
            fromZoneText = "A very long zone name that does not fit on one line",
            toHeaderText = "To",
            toZoneText = "Another very long zone name that does not fit on one line",
            fromOnClick = {},
            toOnClick = {},
            fromZoneSubtitle = "A long zone subtitle",
            toZoneSubtitle = "A long zone subtitle",
        )
    }
}

@Preview(
    fontScale = 1f,
)
/**
 * fromZoneText is "" rather than null, so the from button shows an empty title in the primary
 * color; the placeholder is used only for null. The three warnings add three divider and message
 * rows under the via row.
 */
@Composable
private fun ViaZoneMultipleMessagesPickerPreview() {
    TetTheme {
        ZoneSelector(
            fromHeaderText = "From",
            fromZoneText = "",
            toHeaderText = "To",
            toZoneText = null,
            fromOnClick = {},
            toOnClick = {},
            fromBigTextPlaceholder = "Lørenskog Torg",
            fromHighlight = true,
            fromZoneSubtitle = "Oslo must visit zone (VIA_ZONE)",
            toZoneSubtitle = "Select zone",
            fromZoneName = "Oslo",
            fromZoneDetail = "Via Zone Oslo",
            fromZoneCode = "2",
            warnings = listOf("", "", "")
        )
    }
}

@Preview(
    fontScale = 1f,
)
/**
 * fromZoneName is null, so zoneInfo returns null and no via row or via skeleton row appears, even
 * though both subtitles are set.
 */
@Composable
private fun ViaZonePickerLoadingPreview() {
    TetTheme {
        ZoneSelector(
            fromHeaderText = "From",
            fromZoneText = "",
            toHeaderText = "To",
            toZoneText = null,
            fromOnClick = {},
            toOnClick = {},
            fromBigTextPlaceholder = "from Unselected",
            fromHighlight = true,
            fromZoneSubtitle = "Zone Subtitle",
            toZoneSubtitle = "Zone Subtitle",
            fromZoneName = null,
        )
    }
}

@Preview(
    fontScale = 1f,
)
/**
 * All three via fields are set, so this shows the via row with its title, detail and code below
 * the two zone buttons.
 */
@Composable
private fun ViaZonePickerPreview() {
    TetTheme {
        ZoneSelector(
            fromHeaderText = "From",
            fromZoneText = "from Zone",
            toHeaderText = "To",
            toZoneText = null,
            fromOnClick = {},
            toOnClick = {},
            fromZoneName = "viaZone Name",
            fromZoneCode = "viaZone Code",
            fromZoneDetail = "viaZone Detail",
            toZoneSubtitle = "Zone Subtitle",
            fromHighlight = true,
            fromZoneSubtitle = "Zone Subtitle",
        )
    }
}

/**
 * Passes enabled = true, which ZoneSelector hands to TetCard as disabled, next to the skeleton
 * disabledContent. No via fields are set, so that skeleton has three rows.
 */
@PreviewMarker
@Composable
private fun ZonePickerLoadingPreview() {
    TetTheme {
        ZoneSelector(
            fromHeaderText = "From",
            fromZoneText = "from Zone",
            toHeaderText = "To",
            toZoneText = null,
            fromOnClick = {},
            toOnClick = {},
            enabled = true,
        )
    }
}

/**
 * Shows the header text above a centered FlowRow with the zone name, or the placeholder when the
 * name is null, followed by the optional subtitle.
 */
@Composable
fun ZoneButton(
    headerText: String,
    zoneName: String?,
    bigTextPlaceholder: String,
    icon: Int,
    onClick: () -> Unit,
    enabled: Boolean = true,
    subtitle: String? = null,
    highlight: Boolean = false,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .onCondition(enabled) {
                // As in ViaZoneButton, clickable comes before the padding, so the whole padded
                // area takes the tap; with enabled false the button takes no clicks.
                clickable { onClick() }
            }
            .padding(dimensionResource(R.dimen.spacing_medium))
            .wrapContentSize(),
    ) {
        TetText(
            text = headerText,
            color = TetTheme.colors.palette.text,
            style = TetTheme.typography.body
        )
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_small)))
        FlowRow(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalArrangement = Arrangement.Center,
        ) {
            // The primary color marks a chosen zone and the plain text color marks the
            // placeholder. For example, zoneName null with placeholder "Select zone" shows "Select
            // zone" in the text color.
            val color = when {
                zoneName != null -> TetTheme.colors.palette.primary
                else -> TetTheme.colors.palette.text
            }

            TetText(
                text = zoneName ?: bigTextPlaceholder,
                modifier = Modifier.padding(end = dimensionResource(R.dimen.spacing_small)),
                color = color,
                style = TetTheme.typography.title,
            )

            // The subtitle is drawn only when it is non-null. highlight switches it to the
            // secondary color and adds the icon; without highlight the icon parameter is not used.
            subtitle?.let {
                if (highlight) {
                    TetText(
                        text = subtitle,
                        color = TetTheme.colors.palette.textSecondary,
                        style = TetTheme.typography.title,
                        icon = icon,
                    )
                } else {
                    TetText(
                        text = subtitle,
                        color = TetTheme.colors.palette.text,
                        style = TetTheme.typography.title,
                    )
                }
            }
        }
    }
}

@Composable
private fun ZonePickerLine(modifier: Modifier = Modifier) {
    // A full-width 1.dp bar in the divider color, drawn between every pair of rows in both the
    // real content and the skeleton content.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(color = TetTheme.colors.palette.divider)
    )
}
