/*
 * Draws the zone-selection bottom sheet for a ticket purchase. It shows a heading, a from/to zone
 * selector filled from TicketPurchaseZoneSelectionViewState, an optional warning footer, an
 * optional info message and a continue button. The composable keeps no state of its own apart from
 * the scroll position. Every tap is passed straight out through the callbacks. A preview renders
 * it with a fixed sample state.
 */
package no.calvadex.app.feature.ticket.purchase.zonev2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import no.calvadex.app.R
import no.calvadex.lib.data.zone.ZoneV2
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.TetModalBottomSheet
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.messages.Footer
import no.renbeto.ds.view.messages.Message
import no.renbeto.ds.view.messages.MessageStyles
import no.renbeto.ds.view.text.TetText
import no.renbeto.ds.view.zone.ZoneSelector

/**
 * viaZones feeds the selector's warnings, and null is treated as an empty list. If onViaZoneClick
 * is null, tapping the via zone does nothing. errorMessage only switches the footer on or off; its
 * text is never displayed.
 */
@Composable
internal fun ZoneSelectionContent(
    state: TicketPurchaseZoneSelectionViewState,
    errorMessage: String? = null,
    viaZones: List<String>? = emptyList(),
    onDismiss: () -> Unit,
    onFirstClick: () -> Unit,
    onSecondClick: () -> Unit,
    onViaZoneClick: (() -> Unit)? = {},
    onInfoClick: ((message: String) -> Unit),
    onPrimaryButtonClick: () -> Unit,
) {
    TetTheme {
        TetModalBottomSheet(
            title = stringResource(
                R.string.wv_zone_selector_sheet_title,
            ),
            onCloseClicked = onDismiss,
        ) {
            // Lets content taller than the sheet scroll. rememberScrollState keeps the scroll
            // offset across recompositions.
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()),
            ) {
                TetText(
                    text = stringResource(R.string.wv_zone_selector_header),
                    style = TetTheme.typography.heading,
                )

                Spacer(
                    modifier = Modifier.size(dimensionResource(R.dimen.spacing_extra_large)),
                )

                // The via-zone label, name and action text go into the selector's fromZoneDetail,
                // fromZoneName and fromZoneCode parameters, and viaZoneActionIcon supplies the
                // icon. The from and to highlights come from isFromYouPosition and
                // isToYouPosition. Tapping a warning calls onInfoClick with that warning's
                // message.
                ZoneSelector(
                    fromHeaderText = stringResource(R.string.wv_zone_selector_label_from),
                    fromZoneText = state.zoneFromText,
                    fromZoneSubtitle = state.placeFromText,
                    toHeaderText = stringResource(R.string.wv_zone_selector_label_to),
                    toZoneText = state.zoneToText,
                    toZoneSubtitle = state.placeToText,
                    toHighlight = state.isToYouPosition,
                    fromZoneDetail = stringResource(
                        R.string.wv_zone_selector_label_via_zone,
                    ),
                    fromZoneName = state.viaZoneText,
                    fromZoneCode = state.viaZoneActionText,
                    viaZoneIcon = state.viaZoneActionIcon,
                    fromHighlight = state.isFromYouPosition,
                    fromOnClick = onFirstClick,
                    toOnClick = onSecondClick,
                    warnings = viaZones.orEmpty(),
                    viaZoneOnClick = { onViaZoneClick?.invoke() },
                    onWarningClick = onInfoClick,
                )

                // Only the presence of an error is shown; the footer text is fixed.
                if (errorMessage != null) {
                    // This spacer sits inside the branch, so no extra gap appears when there is no
                    // footer.
                    Spacer(
                        modifier = Modifier.size(dimensionResource(R.dimen.spacing_extra_large)),
                    )
                    Footer(
                        text = stringResource(
                            R.string.wv_zone_selector_noZoneFound_error,
                        ),
                        type = MessageStyles.MessageVariant.Warning,
                    )
                }

                // The message text and its style both come from state. When infoMessage is null,
                // the message and its spacer are both left out.
                if (state.infoMessage != null) {
                    Spacer(
                        modifier = Modifier.size(dimensionResource(R.dimen.spacing_extra_large)),
                    )

                    Message(
                        text = state.infoMessage,
                        type = state.infoMessageType,
                    )
                }

                // This smaller gap is always present, so the button keeps the same spacing
                // whichever optional blocks are shown.
                Spacer(
                    modifier = Modifier.size(dimensionResource(R.dimen.spacing_large)),
                )

                // The button is always enabled. This composable does not check whether zones are
                // selected before calling onPrimaryButtonClick.
                PrimaryButton(
                    text = stringResource(R.string.common_continue),
                    onClick = onPrimaryButtonClick,
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        }
    }
}

/**
 * The sample puts the same zone at both ends. It passes a non-null errorMessage, so the warning
 * footer shows. viaZones is left at its default and the state holds no info message, so no
 * warnings or info message appear.
 */
@Preview
@Composable
private fun ZoneSelectionContextPreview() {
    ZoneSelectionContent(
        state = TicketPurchaseZoneSelectionViewState(
            isLoading = false,
            zoneFrom = SingleZoneSelectionV2(
                ZoneV2(
                    id = "ZONE1",
                    name = "Sone 1",
                ),
            ),
            zoneFromText = "Sone 1",
            zoneFromContentDescription = "Sone 1",
            isFromYouPosition = false,
            placeFromText = "Oslo veien",
            zoneTo = SingleZoneSelectionV2(
                ZoneV2(
                    id = "ZONE1",
                    name = "Sone 1",
                ),
            ),
            zoneToText = "Sone 1",
            zoneToContentDescription = "Sone 1",
            placeToText = "Carl plass",
            infoMessage = null,
            viaZones = emptyList(),
            viaZoneText = "Sone 1",
            viaZoneActionText = "Sone 1",
        ),
        errorMessage = "Noe gikk galt",
        onDismiss = { },
        onFirstClick = { },
        onSecondClick = { },
        onInfoClick = { },
        onPrimaryButtonClick = { },
    )
}
