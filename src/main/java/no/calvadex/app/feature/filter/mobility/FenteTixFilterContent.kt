/*
 * Builds a scrollable filter screen under a top app bar. Inside it come an optional dialog, up to
 * two status messages, then three titled lists for operators, tutorials and surveys, each drawn
 * only when its list is non-empty. The caller builds every item, message and dialog beforehand,
 * and the screen keeps no state beyond scroll position and size animation. A private helper draws
 * the messages in a fixed order. A preview feeds sample lists and both messages through the screen
 * to show the filled layout.
 */
package no.calvadex.app.feature.filter.mobility

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import ui.message.MessageState
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.cells.ItemStyle
import no.renbeto.ds.view.dialogs.TetDialog
import no.renbeto.ds.view.dialogs.DialogContent
import no.renbeto.ds.view.list.TetList
import no.renbeto.ds.view.list.ListItem
import no.renbeto.ds.view.messages.Message
import no.renbeto.ds.view.messages.MessageAction
import no.renbeto.ds.view.messages.MessageType
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar

/**
 * The caller's modifier is applied to the inner scrolling column, not to the top app bar, which
 * always gets a fresh Modifier with the primary background. dialogContent has no default, so every
 * call must pass it, even as null.
 */
@Composable
fun FenteTixFilterContent(
    filterItems: List<ListItem>,
    tutorialItems: List<ListItem>,
    surveyItems: List<ListItem>,
    modifier: Modifier = Modifier,
    messageState: MessageState? = null,
    closedMessageState: MessageState? = null,
    dialogContent: DialogContent?,
    onCloseClick: () -> Unit,
) {
    val title = stringResource(R.string.micro_mobility_filter_title)
    ColumnWithTopAppBar(
        modifier = Modifier.background(color = TetTheme.colors.background.primary),
        title = title,
        onNavigateUp = onCloseClick,
    ) {
        // Padding comes before verticalScroll, so the content padding sits outside the scrolled
        // area. animateContentSize then animates height changes when messages or lists appear or
        // disappear.
        Column(
            modifier =
            modifier
                .padding(dimensionResource(R.dimen.content_padding))
                .verticalScroll(rememberScrollState())
                .animateContentSize(),
        ) {
            // The dialog is composed inside the column whenever dialogContent is non-null, and it
            // goes away when the caller passes null again.
            dialogContent?.let {
                TetDialog(state = dialogContent)
            }
            MobilityFilterMessages(closedMessageState, messageState)
            // An empty list skips both the rows and the section title, so no header appears
            // without entries.
            if (filterItems.isNotEmpty()) {
                TetList(
                    items = filterItems,
                    title = stringResource(R.string.micro_mobility_filter_operators),
                )
            }
            // The spacers are drawn whatever the lists hold, so empty sections still leave gaps.
            // With all three lists empty, two section_spacing gaps remain below the messages.
            Spacer(modifier = Modifier.size(dimensionResource(R.dimen.section_spacing)))
            if (tutorialItems.isNotEmpty()) {
                TetList(
                    items = tutorialItems,
                    title = stringResource(R.string.micro_mobility_filter_tutorials),
                )
            }
            Spacer(modifier = Modifier.size(dimensionResource(R.dimen.section_spacing)))
            if (surveyItems.isNotEmpty()) {
                TetList(
                    items = surveyItems,
                    title = stringResource(R.string.micro_mobility_filter_survey),
                )
            }
        }
    }
}

/**
 * Uses no-op callbacks and a null dialog so the layout renders without any real filter logic.
 */
@Preview
@Composable
private fun FenteTixFilterContentPreview() {
    // Filter items
    val voiText = "Voi"
    // Switch states are fixed constants with empty change handlers, so the preview shows one
    // checked and one unchecked operator that never change.
    val voiItem =
        ListItem.NormalItem(
            text = voiText,
            leading = ItemStyle.Leading.Illustration(illustration = R.drawable.illustration_voi),
            trailing = ItemStyle.Trailing.TrailingSwitch(checked = true, onCheckedChange = {}),
            onClick = null,
        )
    val rydeText = "Ryde"
    val rydeItem =
        ListItem.NormalItem(
            text = rydeText,
            leading = ItemStyle.Leading.Illustration(illustration = R.drawable.illustration_ryde),
            trailing = ItemStyle.Trailing.TrailingSwitch(checked = false, onCheckedChange = {}),
            onClick = null,
        )
    val osloBikeText = "Oslo Bysykkel"
    // Only this operator carries tagText, so the preview shows a tagged row next to untagged ones.
    val osloBike =
        ListItem.NormalItem(
            text = osloBikeText,
            leading = ItemStyle.Leading.Illustration(illustration = R.drawable.illustration_oslo_bysykkel),
            tagText = "New",
            trailing = ItemStyle.Trailing.TrailingSwitch(checked = true, onCheckedChange = {}),
            onClick = null,
        )
    val filterItems =
        listOf(
            voiItem,
            rydeItem,
            osloBike,
        )

    // Tutorial items
    val osloBikeHelpText = "How to use Oslo City Bike"
    // Tutorial rows pair a leading icon with a navigation button and a non-null onClick, unlike
    // the switch rows, whose onClick is null.
    val osloBikeHelp =
        ListItem.NormalItem(
            text = osloBikeHelpText,
            leading = ItemStyle.Leading.LeadingIcon(icon = R.drawable.ic_help_outline_24),
            trailing = ItemStyle.Trailing.TrailingNavButton,
            onClick = {},
        )

    val eScooterHelpText = "How to ride e-scooters"
    val eScooterHelp =
        ListItem.NormalItem(
            text = eScooterHelpText,
            leading = ItemStyle.Leading.LeadingIcon(icon = R.drawable.ic_micro_mobility_filled_24),
            trailing = ItemStyle.Trailing.TrailingNavButton,
            onClick = {},
        )

    val tutorialItems =
        listOf(
            osloBikeHelp,
            eScooterHelp,
        )

    // Survey items
    val surveyText = "What do you think of the app?"
    // A single survey entry is enough to make the third section and its title appear.
    val surveyItems =
        listOf(
            ListItem.NormalItem(
                text = surveyText,
                leading = ItemStyle.Leading.Illustration(illustration = R.drawable.illustration_survey),
                trailing = ItemStyle.Trailing.TrailingNavButton,
                onClick = {},
            ),
        )

    // The screen reads TetTheme.colors for its background, so the preview is wrapped in TetTheme
    // to get those colours.
    TetTheme {
        // Show messages
        Column(verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.content_padding))) {
            // Passing both message states shows the closed notice above the info message.
            FenteTixFilterContent(
                filterItems,
                tutorialItems,
                surveyItems,
                messageState =
                MessageState(
                    text = "Zzz. Small electric vehicles are asleep",
                    messageType = MessageType.INFO,
                    icon = R.drawable.ic_sleep_24,
                ),
                closedMessageState =
                MessageState(
                    text = "Mobility temporarily closed",
                    messageType = MessageType.INFO,
                    action = MessageAction.Forward,
                ),
                dialogContent = null,
                onCloseClick = {},
            )
        }
    }
}

/**
 * Only text, type, action, onClick and, for the second message, icon are forwarded from each
 * MessageState.
 */
@Composable
private fun MobilityFilterMessages(closedMessageState: MessageState?, messageState: MessageState?) {
    // When both states are null, the whole column is skipped, including its bottom padding, so no
    // gap is left above the first list.
    if (closedMessageState != null || messageState != null) {
        // Full-width column so each message can take the whole width
        Column(
            modifier =
            Modifier
                .fillMaxWidth()
                .padding(bottom = dimensionResource(R.dimen.section_spacing)),
            verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.message_spacing)),
        ) {
            // The closed message is always placed first, above the general message, when both are
            // present.
            closedMessageState?.let {
                Message(
                    text = closedMessageState.text,
                    type = closedMessageState.messageType,
                    action = closedMessageState.action,
                    onClick = closedMessageState.onClick,
                )
            }

            // Only this message passes its icon as iconOverride. The closed message's icon field
            // is never read, so any icon set on it is not shown.
            messageState?.let {
                Message(
                    text = messageState.text,
                    type = messageState.messageType,
                    iconOverride = messageState.icon,
                    action = messageState.action,
                    onClick = messageState.onClick,
                )
            }
        }
    }
}
