/*
 * Renders the closing summary of a rental as a full screen: an icon, a centred title, a card of
 * label and value rows, an optional message, and two buttons. Every value arrives from the caller
 * as a ready-made string, and each button or message action only forwards to a caller lambda. The
 * only state kept here is the remembered scroll state of the upper area. Each row in the card goes
 * through the private TripSummaryData helper, and a bottom-sheet preview calls the main composable
 * with sample values.
 */
package no.calvadex.app.feature.fentetix.common.summary

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.TetCard
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.buttons.SecondaryButton
import no.renbeto.ds.view.messages.Message
import no.renbeto.ds.view.messages.MessageAction
import no.renbeto.ds.view.messages.MessageType
import no.renbeto.ds.view.text.TetText
import preview.BottomSheet

/**
 * The caller's modifier is applied to the inner scrolling column, not the outer one, so it shapes
 * only the scrollable area and never the buttons. The default contentPadding resolves dimension
 * resources, which works only because default arguments of a composable are evaluated in
 * composition.
 */
@Composable
fun FenteTixRentalSummaryContent(
    iconRes: Int,
    title: String,
    duration: String,
    vehicleName: String?,
    totalPrice: String,
    extraInfo: String?,
    message: String?,
    onSendFeedbackClicked: () -> Unit,
    onCloseClick: () -> Unit,
    onClickReisMessage: () -> Unit,
    modifier: Modifier = Modifier,
    messageType: MessageType = MessageType.FRIENDLY,
    onMessageAction: (() -> Unit)? = null,
    contentPadding: PaddingValues =
        PaddingValues(
            start = dimensionResource(R.dimen.summary_padding),
            end = dimensionResource(R.dimen.summary_padding),
            top = dimensionResource(R.dimen.summary_padding_top),
            bottom = dimensionResource(R.dimen.summary_padding),
        ),
) {
    // Padding is applied before safeDrawingPadding and before the background, so the background
    // fills only the area left inside both paddings.
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .padding(contentPadding)
                .safeDrawingPadding()
                .background(TetTheme.colors.base.background),
    ) {
        // weight(1f) gives this column all height the buttons leave free, so the buttons stay
        // pinned at the bottom while this part scrolls. The nested-scroll interop connection lets
        // the scroll cooperate with a View-based parent such as a bottom sheet. Arrangement.Center
        // centres the content only when it is shorter than the available height.
        Column(
            modifier =
                modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .nestedScroll(rememberNestedScrollInteropConnection())
                    .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Center,
        ) {
            // The icon is decorative, so contentDescription is null and screen readers skip it.
            // Fit scales it into a fixed 120 dp band without cropping.
            Image(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(120.dp),
                alignment = Alignment.Center,
                contentScale = ContentScale.Fit,
            )
            Spacer(Modifier.height(dimensionResource(R.dimen.summary_section_spacing)))
            // A full-width Box is used so the title can be centred horizontally whatever its
            // length.
            Box(
                modifier = Modifier.fillMaxWidth(),
            ) {
                TetText(
                    text = title,
                    modifier = Modifier.align(Alignment.Center),
                    style = TetTheme.typography.title,
                )
            }
            Spacer(Modifier.height(dimensionResource(R.dimen.summary_card_spacing)))
            // The card's own padding is zeroed because each row applies its own horizontal padding
            // and the spacers supply vertical spacing.
            TetCard(
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(0.dp),
            ) {
                Column {
                    Spacer(Modifier.height(dimensionResource(R.dimen.summary_padding)))
                    // Without a vehicle name both the row and its trailing spacer are left out, so
                    // no gap is left behind.
                    if (vehicleName != null) {
                        TripSummaryData(label = stringResource(R.string.summary_vehicle_label), value = vehicleName, false)
                        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.summary_item_spacing)))
                    }
                    TripSummaryData(label = stringResource(R.string.summary_duration_label), duration, false)
                    Spacer(modifier = Modifier.height(dimensionResource(R.dimen.summary_item_spacing)))
                    TripSummaryData(label = stringResource(R.string.summary_total_price_label), totalPrice, false)
                    Spacer(modifier = Modifier.height(dimensionResource(R.dimen.summary_item_spacing)))
                    // Only the extra-info row is passed bold = true, which draws both its label
                    // and its value in the emphasis colour.
                    if (extraInfo != null) {
                        TripSummaryData(label = stringResource(R.string.summary_extra_info_label), extraInfo, true)
                    }
                    Spacer(modifier = Modifier.height(dimensionResource(R.dimen.summary_section_spacing)))
                    // The message shows a forward action only when onMessageAction is given.
                    // Otherwise it gets MessageAction.None, and the null callback is still passed
                    // through.
                    if (message != null) {
                        Message(
                            text = message,
                            modifier = Modifier.padding(dimensionResource(R.dimen.summary_item_spacing)),
                            type = messageType,
                            action = if (onMessageAction != null) MessageAction.Forward else MessageAction.None,
                            onAction = onMessageAction,
                        )
                    }
                }
            }
        }

        // The buttons sit outside the scrolling column, so they stay visible however long the
        // summary is.
        PrimaryButton(
            text = stringResource(R.string.send_feedback),
            onClick = onSendFeedbackClicked,
            modifier = Modifier.fillMaxWidth(),
        )

        Spacer(Modifier.height(dimensionResource(R.dimen.summary_padding)))

        SecondaryButton(
            text = stringResource(R.string.close),
            onClick = onCloseClick,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

/**
 * Draws one label and value pair. The label uses the subtle colour and the value the default
 * colour, and both switch to the emphasis colour when bold is true.
 */
@Composable
private fun TripSummaryData(
    label: String,
    value: String,
    bold: Boolean,
) {
    // mergeDescendants makes the label and the value one accessibility node, so a screen reader
    // reads them together.
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(R.dimen.summary_padding))
                .semantics(mergeDescendants = true) {},
    ) {
        // The label takes all remaining width, which pushes the value to the end edge of the row.
        TetText(
            text = label,
            modifier = Modifier.weight(1f),
            style = TetTheme.typography.body,
            color = if (bold) TetTheme.colors.base.textEmphasis else TetTheme.colors.base.textSubtle,
        )
        TetText(
            text = value,
            style = TetTheme.typography.body,
            color = if (bold) TetTheme.colors.base.textEmphasis else TetTheme.colors.base.textDefault,
        )
    }
}

/**
 * The preview passes an extraInfo of null with a message and a message action, so it shows the
 * forward action and no bold row.
 */
@BottomSheet
@Composable
private fun FenteTixFreeRentalSummaryContentPreview() {
    TetTheme {
        FenteTixRentalSummaryContent(
            iconRes = R.drawable.free_rental_completed,
            title = "4 timer 2 minutter",
            duration = "4 timer 2 minutter",
            vehicleName = "Sykkel 1",
            totalPrice = "0 kr",
            extraInfo = null,
            message =
                "Vi kom ikke påkoblingen etter de 180 minuttene du hadde gratis på bysykkelen i dag. På grunn av dette har vi lagt til 5 kr i avgift.",
            onSendFeedbackClicked = {},
            onCloseClick = {},
            onClickReisMessage = {},
            onMessageAction = {},
        )
    }
}
