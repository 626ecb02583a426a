/*
 * Renders the zone-selection step of a ticket purchase as a stateless composable that draws
 * everything from a TicketPurchaseZoneViewState and passes every user action upward through
 * callbacks. A top app bar wraps a weighted, scrollable column with the zone selector and several
 * optional sections. Each section appears only when its view-state field is non-null, non-empty or
 * flagged true. Below the scrolling area sits a primary button whose label and action both depend
 * on one flag. The preview renders provider-supplied states with no-op callbacks.
 */
package no.calvadex.app.feature.tickettab.purchase.zone

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import no.calvadex.app.R
import no.calvadex.app.component.composable.AnimatedVisibilityMessage
import no.calvadex.lib.data.zone.ZoneV2
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.list.TetList
import no.renbeto.ds.view.messages.Footer
import no.renbeto.ds.view.messages.Message
import no.renbeto.ds.view.messages.MessageAction
import no.renbeto.ds.view.messages.MessageStyles
import no.renbeto.ds.view.messages.MessageType
import no.renbeto.ds.view.text.TetText
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar
import no.renbeto.ds.view.topappbar.TopAppBarComponents
import no.renbeto.ds.view.zone.ZoneSelector

/**
 * Renders once for each state supplied by ZoneSelectionPreviewProvider; the callbacks do nothing,
 * so only layout and text are exercised.
 */
@Preview
@Composable
private fun TicketPurchaseZoneContentPreview(
    @PreviewParameter(ZoneSelectionPreviewProvider::class)
    viewState: TicketPurchaseZoneViewState,
) {
    // TetTheme has to wrap the content because the body reads TetTheme.typography and
    // TetTheme.colors.
    TetTheme {
        TicketPurchaseZoneContent(
            viewState = viewState,
            onBack = { },
            onClose = { },
            onSearch = { },
            onRemoveVia = { },
            onNext = { },
            onZoneMessageClick = { },
            onQuickZoneToSelection = { },
        )
    }
}

/**
 * Keeps no state of its own, so every change must come back through a new viewState. onSearch gets
 * true for the from field and false for the to field, and onZoneMessageClick receives the String
 * passed by the selector's warning click.
 */
@Composable
@Suppress("LongMethod")
fun TicketPurchaseZoneContent(
    viewState: TicketPurchaseZoneViewState,
    onBack: () -> Unit,
    onClose: () -> Unit,
    onSearch: (Boolean) -> Unit,
    onRemoveVia: () -> Unit,
    onNext: () -> Unit,
    onZoneMessageClick: (String) -> Unit,
    onQuickZoneToSelection: (zone: ZoneV2) -> Unit,
) {
    // The back arrow calls onBack and the close icon calls onClose, so the top bar and the bottom
    // button can both end in onClose.
    ColumnWithTopAppBar(
        modifier = Modifier.fillMaxSize(),
        title = stringResource(R.string.Jy),
        onNavigateUp = { onBack() },
        actions = { TopAppBarComponents.DefaultCloseIcon(onClose) },
    ) {
        // weight(1f) gives this scrolling column only the height left after the button and bottom
        // spacer. Only the middle scrolls, and the button stays below it rather than scrolling
        // away with the content.
        Column(
            modifier =
                Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState()),
        ) {
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.U2)))
            // Shared inset for most children so they line up. ZonesQuickSelection and the button
            // build their own padding with the same U2 horizontal value, so a change here should
            // be mirrored there.
            val horizontalMargin2Modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.U2))

            // fromHighlight follows footerText rather than a zone flag, so the from field is
            // highlighted exactly when the warning footer below is shown. fromIcon falls back to
            // R.drawable.U6 when the state has none. fromZoneDetail is non-null only while
            // viaZoneText is set.
            ZoneSelector(
                fromHeaderText = stringResource(R.string.Hu),
                fromZoneText = viewState.zoneFromText,
                toHeaderText = stringResource(R.string.Iu),
                toZoneText = viewState.zoneToText,
                fromOnClick = { onSearch(true) },
                toOnClick = { onSearch(false) },
                modifier = horizontalMargin2Modifier,
                fromHighlight = viewState.footerText != null,
                toHighlight = viewState.isToYouPosition,
                fromIcon = viewState.fromZoneIcon ?: R.drawable.U6,
                fromZoneSubtitle = viewState.placeFromText,
                toZoneSubtitle = viewState.placeToText,
                fromZoneName = viewState.viaZoneText,
                fromZoneCode = viewState.viaZoneActionText,
                fromZoneDetail = viewState.viaZoneText?.let { stringResource(R.string.XF) },
                viaZoneIcon = viewState.viaZoneActionIcon,
                warnings = viewState.zoneMessages,
                viaZoneOnClick = { onRemoveVia() },
                onWarningClick = onZoneMessageClick,
            )

            // One flag gates both the heading and the quick-selection row, so neither appears
            // without the other.
            if (viewState.showZonesText) {
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.U2)))

                TetText(
                    text = stringResource(R.string.PB),
                    modifier = horizontalMargin2Modifier,
                    style = TetTheme.typography.heading,
                    color = TetTheme.colors.text.primary,
                )

                // Passes the list, the current destination zone (null when zoneTo is null) and the
                // selection callback. The bottom padding uses R.dimen.V2 instead of U2.
                ZonesQuickSelection(
                    viewState.quickZoneToSelectionList,
                    viewState.zoneTo?.zone,
                    onQuickZoneToSelection,
                    Modifier.padding(
                        start = dimensionResource(R.dimen.U2),
                        end = dimensionResource(R.dimen.U2),
                        bottom = dimensionResource(R.dimen.V2),
                    ),
                )
            }

            // Shown only for a non-null footerText, the same condition that highlights the from
            // field in the selector.
            viewState.footerText?.let { footerText ->
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.V2)))

                Footer(
                    modifier = horizontalMargin2Modifier,
                    text = footerText,
                    type = MessageStyles.MessageVariant.Warning,
                )
            }

            // All three conditions must hold, so a true showZonesMismatch with either text null
            // skips the whole block.
            if (viewState.showZonesMismatch &&
                viewState.numberOfZones != null &&
                viewState.selectedZones != null
            ) {
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.U2)))

                TetText(
                    text = viewState.numberOfZones,
                    modifier = horizontalMargin2Modifier,
                    style = TetTheme.typography.heading,
                    color = TetTheme.colors.text.primary,
                )

                TetText(
                    text = viewState.selectedZones,
                    modifier = horizontalMargin2Modifier,
                    style = TetTheme.typography.body,
                    color = TetTheme.colors.text.primary,
                )
            }

            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.U2)))

            // The outer check keeps AnimatedVisibility out of the tree when the list is empty, so
            // the flag alone shows nothing. With items present, toggling
            // showZoneBetweenAlternatives fades the block in or out over 300 ms at a linear rate.
            if (viewState.zonesBetween.isNotEmpty()) {
                AnimatedVisibility(
                    visible = viewState.showZoneBetweenAlternatives,
                    enter = fadeIn(tween(300, easing = LinearEasing)),
                    exit = fadeOut(tween(300, easing = LinearEasing)),
                ) {
                    Column {
                        TetList(
                            viewState.zonesBetween,
                            horizontalMargin2Modifier,
                            stringResource(R.string.QB),
                        )

                        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.U2)))

                        Message(
                            text = stringResource(R.string.OB),
                            modifier = horizontalMargin2Modifier,
                            type = MessageType.FRIENDLY,
                        )
                    }
                }
            }

            // Optional message whose style comes from infoMessageType in the state, not from a
            // fixed type as in the messages above.
            viewState.infoMessage?.let { message ->
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.U2)))

                Message(
                    text = message,
                    modifier = horizontalMargin2Modifier,
                    type = viewState.infoMessageType,
                )
            }

            // Always composed, with visibility driven by errorMessage being non-empty; onRetry
            // from the state is wired straight to the link action labelled errorActionLabel.
            AnimatedVisibilityMessage(
                modifier = horizontalMargin2Modifier.padding(top = dimensionResource(R.dimen.U2)),
                visible = viewState.errorMessage.isNotEmpty(),
                message = viewState.errorMessage,
                type = viewState.errorMessageType,
                messageAction = MessageAction.Link(viewState.errorActionLabel),
                onAction = viewState.onRetry,
            )

            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.U2)))
        }

        // The label reads the same flag as onClick below, so any change to the condition must be
        // made in both places to keep text and action matched.
        val text =
            if (viewState.showNextButtonAndNotCloseButton) {
                stringResource(R.string.tc)
            } else {
                stringResource(R.string.Pb)
            }

        PrimaryButton(
            text = text,
            // The button either continues the purchase or closes the flow, matching its label.
            onClick = {
                if (viewState.showNextButtonAndNotCloseButton) onNext() else onClose()
            },
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimensionResource(R.dimen.U2)),
        )

        // Bottom spacer sits outside the scrolling column, keeping a fixed gap under the button.
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.S2)))
    }
}
