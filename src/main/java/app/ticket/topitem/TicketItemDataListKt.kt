/*
 * Renders a ticket's detail block in Compose. It draws a column of optional text rows with icons,
 * optional extra-info rows, and optional start and details buttons; an extra-info icon is either a
 * resource reference or inline SVG markup loaded through Coil. TicketItemDataList picks one of two
 * layouts depending on whether a message is given. Both layouts reuse TicketButtonList for the
 * text rows and TicketBigButtonsRow when both buttons exist. No state is held here, and the layout
 * is decided anew from the arguments on each composition.
 */
package app.ticket.topitem

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil3.SingletonImageLoader
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import kotlinx.coroutines.Dispatchers
import no.calvadex.app.AppResources
import no.calvadex.app.feature.tickettab.common.TicketExtraInfoField
import no.calvadex.app.feature.tickettab.common.TicketIcon.TicketIconReference
import no.calvadex.app.feature.tickettab.common.TicketIcon.TicketIconSVG
import no.renbeto.ds.common.extensions.onCondition
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.ButtonEnums
import no.renbeto.ds.view.buttons.FlatButton
import no.renbeto.ds.view.buttons.SecondaryButton
import no.renbeto.ds.view.messages.Message
import no.renbeto.ds.view.messages.MessageType
import no.renbeto.ds.view.text.TetText
import androidx.compose.ui.res.dimensionResource
import java.nio.ByteBuffer

/**
 * Entry point for a ticket's detail block. zones is the only required field; every null
 * field is simply not shown.
 */
@Composable
internal fun TicketItemDataList(
    zones: String,
    modifier: Modifier = Modifier,
    passengerTypes: String? = null,
    discount: String? = null,
    ticketCode: String? = null,
    startDate: String? = null,
    endDate: String? = null,
    renewalDate: String? = null,
    serialNumber: String? = null,
    startButton: TicketBigButtonsState? = null,
    detailsButton: TicketBigButtonsState? = null,
    restriction: String? = null,
    showMessage: Boolean = true,
    message: String? = null,
    extraInfo: List<TicketExtraInfoField> = emptyList(),
    messageType: MessageType = MessageType.WARNING,
) {
    // A non-null message selects the message layout. Inside this branch the smart cast lets
    // message be passed where a non-null String is required.
    if (message != null) {
        TicketItemDataListContentWithMessage(
            zones = zones,
            modifier = modifier,
            passengerTypes = passengerTypes,
            discount = discount,
            ticketCode = ticketCode,
            startDate = startDate,
            endDate = endDate,
            renewalDate = renewalDate,
            serialNumber = serialNumber,
            restriction = restriction,
            startButton = startButton,
            detailsButton = detailsButton,
            showMessage = showMessage,
            extraInfo = extraInfo,
            message = message,
            messageType = messageType,
        )
    } else {
        // Ticket fields are mapped onto neutral parameter names: renewalDate goes to detailTwo and
        // endDate goes to detailThree. showMessage becomes showActions, which in this layout only
        // decides whether buttons may appear.
        TicketItemListContent(
            title = zones,
            modifier = modifier,
            header = passengerTypes,
            subtitle = discount,
            badge = ticketCode,
            detailOne = startDate,
            detailTwo = renewalDate,
            detailThree = endDate,
            badgeTwo = serialNumber,
            detailFour = restriction,
            extraInfo = extraInfo,
            startButton = startButton,
            detailsButton = detailsButton,
            showActions = showMessage,
        )
    }
}

/**
 * Layout used when there is no message. The arguments decide whether buttons sit beside the list,
 * below it, or are left out.
 */
@Composable
private fun TicketItemListContent(
    title: String,
    modifier: Modifier = Modifier,
    header: String?,
    subtitle: String?,
    badge: String?,
    detailOne: String?,
    detailTwo: String?,
    detailThree: String?,
    badgeTwo: String?,
    detailFour: String?,
    extraInfo: List<TicketExtraInfoField>,
    startButton: TicketBigButtonsState?,
    detailsButton: TicketBigButtonsState?,
    showActions: Boolean,
) {
    // With actions shown, a start button is drawn only together with a details button. A start
    // button alone, or no buttons at all, draws the list only.
    when {
        // With actions off, both button states are ignored whatever they hold, and the list gets
        // no extra padding.
        !showActions -> {
            TicketButtonList(
                title = title,
                modifier = modifier,
                header = header,
                subtitle = subtitle,
                badge = badge,
                detailOne = detailOne,
                detailTwo = detailTwo,
                detailThree = detailThree,
                badgeTwo = badgeTwo,
                detailFour = detailFour,
                extraInfo = extraInfo,
                applyPadding = false,
            )
        }

        // Details button alone: the list takes weight(1f), so it fills whatever width the button
        // leaves, and it gets bottom padding. The button sits at the row's end, vertically
        // centred. Only text, onClick and endIcon are forwarded, so a startIcon or buttonState on
        // this state has no effect in this branch.
        detailsButton != null && startButton == null -> {
            Row(
                modifier = modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                TicketButtonList(
                    title = title,
                    modifier = Modifier.weight(1f),
                    header = header,
                    subtitle = subtitle,
                    badge = badge,
                    detailOne = detailOne,
                    detailTwo = detailTwo,
                    detailThree = detailThree,
                    badgeTwo = badgeTwo,
                    detailFour = detailFour,
                    extraInfo = extraInfo,
                    applyPadding = true,
                )

                FlatButton(
                    text = detailsButton.text,
                    onClick = detailsButton.onClick,
                    endIcon = detailsButton.endIcon,
                    size = ButtonEnums.ButtonSize.MEDIUM,
                )
            }
        }

        // Both buttons: the list sits above and the buttons sit below in a wrapping row.
        // contentSpacing separates the two, so the list's own bottom padding stays off.
        startButton != null && detailsButton != null -> {
            Column(
                modifier = modifier,
                verticalArrangement = Arrangement.spacedBy(
                    dimensionResource(AppResources.Spacing.contentSpacing),
                ),
                horizontalAlignment = Alignment.Start,
            ) {
                TicketButtonList(
                    title = title,
                    modifier = Modifier,
                    header = header,
                    subtitle = subtitle,
                    badge = badge,
                    detailOne = detailOne,
                    detailTwo = detailTwo,
                    detailThree = detailThree,
                    badgeTwo = badgeTwo,
                    detailFour = detailFour,
                    extraInfo = extraInfo,
                    applyPadding = false,
                )

                TicketBigButtonsRow(
                    startButton = startButton,
                    detailsButton = detailsButton,
                )
            }
        }

        else -> {
            TicketButtonList(
                title = title,
                modifier = modifier,
                header = header,
                subtitle = subtitle,
                badge = badge,
                detailOne = detailOne,
                detailTwo = detailTwo,
                detailThree = detailThree,
                badgeTwo = badgeTwo,
                detailFour = detailFour,
                extraInfo = extraInfo,
                applyPadding = false,
            )
        }
    }
}

/**
 * Displays a list of ticket details
 */
@Composable
private fun TicketButtonList(
    title: String,
    modifier: Modifier = Modifier,
    header: String?,
    subtitle: String?,
    badge: String?,
    detailOne: String?,
    detailTwo: String?,
    detailThree: String?,
    badgeTwo: String?,
    detailFour: String?,
    extraInfo: List<TicketExtraInfoField>,
    applyPadding: Boolean,
) = Column(
    modifier =
        modifier
            .onCondition(applyPadding) {
                // Bottom padding is added only when applyPadding is true. Callers set it in the
                // details-only row here and, in the message layout, when actions are on but no
                // details button exists.
                padding(bottom = dimensionResource(AppResources.Spacing.contentSpacing))
            }
            .semantics(mergeDescendants = true) {},
    verticalArrangement = Arrangement.spacedBy(dimensionResource(AppResources.Spacing.itemSpacing)),
    horizontalAlignment = Alignment.Start,
) {
    // Rows are drawn in this fixed order, whatever the parameter order: extra info, header, title,
    // subtitle, badge, detailFour, detailOne, detailThree, detailTwo, badgeTwo. Coming from
    // TicketItemDataList, the tail reads restriction, start date, end date, renewal date, serial
    // number. mergeDescendants on the column makes accessibility services treat the whole block as
    // one node.
    extraInfo.forEach {
        it.KoinImageWithText()
    }
    header?.let {
        TetText(text = it, iconSize = 16.dp, icon = AppResources.Dimens.headerIcon)
    }

    // Title is the only row that is always drawn, since it is the only non-nullable text.
    TetText(text = title, iconSize = 16.dp, icon = AppResources.Dimens.titleIcon)

    subtitle?.let {
        TetText(text = it, iconSize = 16.dp, icon = AppResources.Dimens.subtitleIcon)
    }

    // The badge is wrapped in a SelectionContainer so its text can be selected and copied. No
    // iconSize is passed here, so TetText's own default applies to this icon only.
    badge?.let {
        SelectionContainer {
            TetText(
                text = it,
                icon = AppResources.Dimens.badgeIcon,
            )
        }
    }

    detailFour?.let {
        TetText(text = it, iconSize = 16.dp, icon = AppResources.Dimens.detailFourIcon)
    }

    detailOne?.let {
        TetText(text = it, iconSize = 16.dp, icon = AppResources.Dimens.detailOneIcon)
    }

    detailThree?.let {
        TetText(text = it, iconSize = 16.dp, icon = AppResources.Dimens.detailThreeIcon)
    }

    detailTwo?.let {
        TetText(text = it, iconSize = 16.dp, icon = AppResources.Dimens.detailTwoIcon)
    }

    // The second badge is also selectable, but unlike the first it uses the same 16dp icon size as
    // the plain rows.
    badgeTwo?.let {
        SelectionContainer {
            TetText(
                text = it,
                iconSize = 16.dp,
                icon = AppResources.Dimens.badgeTwoIcon,
            )
        }
    }
}

@Preview
@Composable
private fun TicketItemDataListPreview() {
    // An inline SVG icon makes the preview exercise the Coil branch of KoinImageWithText rather
    // than the resource-icon branch.
    val icon = TicketIconSVG(
        data = """<svg width=\"24\" height=\"24\" viewBox=\"0 0 24 24\" fill=\"none\" xmlns=\"http://www.w3.org/2000/svg\"><path d=\"M14 4C14 4.0964 13.9932 4.1912 13.98 4.28396C16.8818 5.13809 19 7.82169 19 11V12.1716C19 12.702 19.2107 13.2107 19.5858 13.5858L20.7071 14.7071C20.8946 14.8946 21 15.149 21 15.4142V16C21 16.5523 20.5523 17 20 17H4C3.44772 17 3 16.5523 3 16V15.4142C3 15.149 3.10536 14.8946 3.29289 14.7071L4.41421 13.5858C4.78929 13.2107 5 12.702 5 12.1716V11C5 7.82169 7.11824 5.13809 10.02 4.28396C10.0068 4.1912 10 4.0964 10 4C10 2.89543 10.8954 2 12 2C13.1046 2 14 2.89543 14 4Z\" fill=\"#313663\"/><path d=\"M12 22C10.5128 22 9.2783 20.9178 9.04113 19.4979C8.99563 19.2255 9.22386 19 9.5 19H14.5C14.7761 19 15.0044 19.2255 14.9589 19.4979C14.7217 20.9178 13.4872 22 12 22Z\" fill=\"#313663\"/></svg>\n""",
    )
    // A single extra-info entry appears as the first row of the first preview item only.
    val extraInfo = listOf(
        TicketExtraInfoField(
            icon,
            "This is a key",
            "This is a name",
            "This is a value",
        ),
    )
    // Start button with a leading icon; it is only drawn when a details button is present as well.
    val startButton = TicketBigButtonsState(
        startIcon = AppResources.Dimens.startButtonIcon,
        text = "Start nå",
        onClick = { },
    )
    val detailsButton = TicketBigButtonsState(
        text = "Detaljer",
        endIcon = AppResources.Dimens.detailsButtonIcon,
        onClick = { },
    )
    // The previews are stacked on the theme's primary background, spaced like the message layout,
    // so all variants can be compared together.
    Column(
        modifier = Modifier.background(color = TetTheme.colors.background.primary),
        verticalArrangement = Arrangement.spacedBy(dimensionResource(AppResources.Spacing.contentSpacing)),
        horizontalAlignment = Alignment.Start,
    ) {
        // Both buttons with actions on: the list is drawn, then TicketBigButtonsRow below it.
        TicketItemDataList(
            zones = "Sone 1",
            passengerTypes = "1 voksen, 2 barn",
            discount = "40% rabatt",
            ticketCode = "34-6W-PY",
            startDate = "Starter 12.03.23 kl 12.12",
            endDate = "Utløper 12.03.23 kl 12.12",
            renewalDate = "Fornyes 01.06 2023",
            startButton = startButton,
            detailsButton = detailsButton,
            restriction = "Gjelder ikke på tog",
            showMessage = true,
            extraInfo = extraInfo,
            messageType = MessageType.WARNING,
        )

        // Only a details button: the list and a FlatButton are drawn side by side, and
        // serialNumber adds the last row.
        TicketItemDataList(
            zones = "Sone 1",
            passengerTypes = "1 voksen, 2 barn",
            discount = "40% rabatt",
            ticketCode = "34-6W-PY",
            startDate = "Starter 12.03.23 kl 12.12",
            endDate = "Utløper 12.03.23 kl 12.12",
            renewalDate = "Fornyes 01.06 2023",
            serialNumber = "Nummer 123456789",
            detailsButton = TicketBigButtonsState(
                text = "Detaljer",
                endIcon = AppResources.Dimens.detailsButtonIcon,
                onClick = { },
            ),
            restriction = "Gjelder ikke på tog",
            showMessage = true,
            messageType = MessageType.WARNING,
        )

        // Actions off: both buttons are dropped. The extra info uses a resource icon reference,
        // which exercises the TetText icon branch.
        TicketItemDataList(
            zones = "Sone 1",
            passengerTypes = "1 voksen, 2 barn",
            discount = "40% rabatt",
            ticketCode = "34-6W-PY",
            startDate = "Starter 12.03.23 kl 12.12",
            endDate = "Utløper 12.03.23 kl 12.12",
            renewalDate = "Fornyes 01.06 2023",
            serialNumber = "Nummer 123456789",
            startButton = TicketBigButtonsState(
                startIcon = AppResources.Dimens.startButtonIcon,
                text = "Start nå",
                onClick = { },
            ),
            detailsButton = TicketBigButtonsState(
                text = "Detaljer",
                endIcon = AppResources.Dimens.detailsButtonIcon,
                onClick = { },
            ),
            restriction = "Gjelder ikke på tog",
            showMessage = false,
            extraInfo = listOf(
                TicketExtraInfoField(
                    TicketIconReference(
                        AppResources.Dimens.subtitleIcon,
                    ),
                    "Hello",
                    null,
                    "I have a ticket",
                ),
            ),
            messageType = MessageType.WARNING,
        )
    }
}

/**
 * Draws one extra-info row. The text is "title: value" when title is non-null and just value
 * otherwise; for example, title "Zone" and value "2" give "Zone: 2".
 */
@Composable
private fun TicketExtraInfoField.KoinImageWithText() {
    var text = value
    title?.let {
        text = "$it: $text"
    }
    // Resource icons go through TetText's own icon slot. SVG markup has to be loaded by Coil, so
    // that row is built by hand from an image, a spacer and icon-less text.
    when (val extraIcon = icon) {
        is TicketIconReference -> {
            TetText(text = text, iconSize = 16.dp, icon = extraIcon.ref)
        }

        is TicketIconSVG -> {
            // The markup string is encoded with toByteArray, which is UTF-8 in Kotlin by default,
            // and wrapped in a ByteBuffer as the request data. The request's loading work is set
            // to run on Dispatchers.IO.
            val model = ImageRequest.Builder(LocalContext.current)
                .data(
                    ByteBuffer.wrap(
                        extraIcon
                            .data
                            .toByteArray(),
                    ),
                )
                .coroutineContext(Dispatchers.IO)
                .build()
            // Uses Coil's process-wide singleton loader for this context instead of building a new
            // loader per row.
            val imageLoader = SingletonImageLoader.get(LocalContext.current)
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Sized to 16dp to match the resource-icon rows. The tint paints the icon in the
                // theme's primary icon colour over the SVG's own fills. The description is null
                // because the text beside it carries the meaning.
                AsyncImage(
                    model = model,
                    contentDescription = null,
                    imageLoader = imageLoader,
                    modifier = Modifier.size(16.dp),
                    colorFilter = ColorFilter.tint(TetTheme.colors.icon.primary),
                )
                // iconSpacing keeps the gap between icon and text in this hand-built row.
                Spacer(modifier = Modifier.width(dimensionResource(AppResources.Spacing.iconSpacing)))
                TetText(text = text)
            }
        }
    }
}

@Preview
@Composable
private fun TicketItemDataListWithMessagePreview() {
    // Button states shared by the first item of the message preview.
    val startButton = TicketBigButtonsState(
        startIcon = AppResources.Dimens.startButtonIcon,
        text = "Start nå",
        onClick = { },
    )
    val detailsButton = TicketBigButtonsState(
        text = "Detaljer",
        endIcon = AppResources.Dimens.detailsButtonIcon,
        onClick = { },
    )
    // The message previews are stacked with the same background and spacing as the other preview.
    Column(
        modifier = Modifier.background(color = TetTheme.colors.background.primary),
        verticalArrangement = Arrangement.spacedBy(dimensionResource(AppResources.Spacing.contentSpacing)),
        horizontalAlignment = Alignment.Start,
    ) {
        // Message with both buttons: the list is drawn, then the message, then
        // TicketBigButtonsRow.
        TicketItemDataList(
            zones = "Sone 1",
            passengerTypes = "1 voksen, 2 barn",
            discount = "40% rabatt",
            ticketCode = "34-6W-PY",
            startDate = "Starter 12.03.23 kl 12.12",
            endDate = "Utløper 12.03.23 kl 12.12",
            renewalDate = "Fornyes 01.06 2023",
            startButton = startButton,
            detailsButton = detailsButton,
            showMessage = true,
            message = "Dette er en test melding",
            messageType = MessageType.WARNING,
        )

        // Message with a details button only: the button is centred on its own line below the
        // message, and the list gets no extra padding.
        TicketItemDataList(
            zones = "Sone 1",
            passengerTypes = "1 voksen, 2 barn",
            discount = "40% rabatt",
            ticketCode = "34-6W-PY",
            startDate = "Starter 12.03.23 kl 12.12",
            endDate = "Utløper 12.03.23 kl 12.12",
            renewalDate = "Fornyes 01.06 2023",
            detailsButton = TicketBigButtonsState(
                text = "Detaljer",
                endIcon = AppResources.Dimens.detailsButtonIcon,
                onClick = { },
            ),
            showMessage = true,
            message = "This is a test message",
            messageType = MessageType.WARNING,
        )

        // showMessage false with a message: the message is still drawn, but both buttons are
        // dropped.
        TicketItemDataList(
            zones = "Sone 1",
            passengerTypes = "1 voksen, 2 barn",
            discount = "40% rabatt",
            ticketCode = "34-6W-PY",
            startDate = "Starter 12.03.23 kl 12.12",
            endDate = "Utløper 12.03.23 kl 12.12",
            renewalDate = "Fornyes 01.06 2023",
            startButton = TicketBigButtonsState(
                startIcon = AppResources.Dimens.startButtonIcon,
                text = "Start nå",
                onClick = { },
            ),
            detailsButton = TicketBigButtonsState(
                text = "Detaljer",
                endIcon = AppResources.Dimens.detailsButtonIcon,
                onClick = { },
            ),
            showMessage = false,
            message = "This is a test message",
            messageType = MessageType.WARNING,
        )
    }
}

/**
 * Places the start button as a SecondaryButton followed by the details button as a FlatButton.
 * Each forwards its icons, and its buttonState is passed as the loading state. FlowRow moves the
 * details button to a new line when both do not fit the width, and itemSpacing then separates the
 * lines. No horizontal gap between the two buttons is set here.
 */
@Composable
private fun TicketBigButtonsRow(
    startButton: TicketBigButtonsState,
    detailsButton: TicketBigButtonsState,
) {
    // fillMaxWidth gives FlowRow the full width to measure against, so wrapping depends on the
    // parent's width, not on the buttons' own size.
    FlowRow(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalArrangement = Arrangement.spacedBy(
            dimensionResource(
                AppResources.Spacing.itemSpacing,
            ),
        ),
    ) {
        // Both the start and end icon resources of the start state are forwarded. Either may be
        // absent, which only depends on TicketBigButtonsState defaults.
        SecondaryButton(
            text = startButton.text,
            onClick = startButton.onClick,
            iconRes = startButton.startIcon,
            endIconRes = startButton.endIcon,
            size = ButtonEnums.ButtonSize.MEDIUM,
            loadingState = startButton.buttonState,
        )
        // Unlike the details-only FlatButton elsewhere, this one also receives startIcon and
        // loadingState.
        FlatButton(
            text = detailsButton.text,
            onClick = detailsButton.onClick,
            startIcon = detailsButton.startIcon,
            endIcon = detailsButton.endIcon,
            size = ButtonEnums.ButtonSize.MEDIUM,
            loadingState = detailsButton.buttonState,
        )
    }
}

/**
 * Layout used when a message exists: the list, the message and then any buttons, stacked in a
 * Column spaced by contentSpacing. Unlike the no-message layout, the message stays visible when
 * showMessage is false; only the buttons depend on that flag.
 */
@Composable
private fun TicketItemDataListContentWithMessage(
    zones: String,
    modifier: Modifier = Modifier,
    passengerTypes: String?,
    discount: String?,
    ticketCode: String?,
    startDate: String?,
    endDate: String?,
    renewalDate: String?,
    serialNumber: String?,
    restriction: String?,
    startButton: TicketBigButtonsState?,
    detailsButton: TicketBigButtonsState?,
    showMessage: Boolean,
    extraInfo: List<TicketExtraInfoField>,
    message: String,
    messageType: MessageType = MessageType.WARNING,
) = Column(
    modifier = modifier,
    verticalArrangement =
        Arrangement.spacedBy(
            dimensionResource(AppResources.Spacing.contentSpacing),
        ),
    horizontalAlignment = Alignment.Start,
) {
    // applyPadding traced: with showMessage true and detailsButton null the list gets extra bottom
    // padding. With any details button present, or with showMessage false, it gets none. The
    // caller's modifier goes to the outer Column, not to this list.
    TicketButtonList(
        title = zones,
        header = passengerTypes,
        subtitle = discount,
        badge = ticketCode,
        detailOne = startDate,
        detailTwo = renewalDate,
        detailThree = endDate,
        badgeTwo = serialNumber,
        detailFour = restriction,
        extraInfo = extraInfo,
        applyPadding = showMessage && detailsButton == null,
    )

    // Both branches of the when yield messageType itself, so the caller's type reaches Message
    // unchanged, with WARNING as the default.
    Message(
        text = message,
        type =
            when (messageType) {
                MessageType.WARNING -> MessageType.WARNING
                else -> messageType
            },
    )

    // Buttons appear only when showMessage is true and a details button exists. A start button
    // without a details button draws nothing here.
    if (showMessage) {
        if (detailsButton != null) {
            if (startButton != null) {
                // Both buttons use the same wrapping row as the no-message layout.
                TicketBigButtonsRow(
                    startButton = startButton,
                    detailsButton = detailsButton,
                )
            } else {
                // Details button alone is centred inside a full-width Box. In the no-message
                // layout it instead sits at the row's end beside the list. Here startIcon and
                // buttonState are not forwarded, and onClick is wrapped in a lambda that calls the
                // stored callback.
                Box(
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    FlatButton(
                        text = detailsButton.text,
                        onClick = { detailsButton.onClick() },
                        modifier = Modifier.align(Alignment.Center),
                        endIcon = detailsButton.endIcon,
                        size = ButtonEnums.ButtonSize.MEDIUM,
                    )
                }
            }
        }
    }
}
