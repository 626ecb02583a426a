/*
 * Draws the header of a public transport trip's detail view: an optional cancelled icon, a time
 * row with start and end separated by a dash, an optional secondary status line, and a close
 * button. PublicTransportTripHeader picks one of three layouts from isCancelled, statusTextRes and
 * statusText, and hands the times to DepartureTimestamp. DepartureTimestamp styles them either as
 * a large title or as a smaller secondary line. For accessibility, the top row replaces its
 * children's semantics with the single description from headerContentDescription, while the
 * visible texts are hidden from screen readers.
 */
package app.travel.tripheader

import androidx.annotation.StringRes
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextDecoration
import no.calvadex.app.AppResources
import no.calvadex.app.feature.travel.details.TravelDetailsHeaderContentDescription
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.ModalCloseButton
import no.renbeto.ds.view.text.TetText
import preview.PreviewMarker

@Composable
internal fun PublicTransportTripHeader(
    journeyStart: String,
    journeyEnd: String,
    isCancelled: Boolean,
    statusText: String?,
    @StringRes statusTextRes: Int?,
    headerContentDescription: TravelDetailsHeaderContentDescription,
    onCloseClicked: () -> Unit,
) {
    // A cancelled trip strikes its times through. This decoration goes to every text that may show
    // the times and to the status line, so they all change together.
    val textDecoration =
        if (isCancelled) {
            TextDecoration.LineThrough
        } else {
            TextDecoration.None
        }
    // IntrinsicSize.Min makes the row as tall as its tallest child, which keeps the icon, text
    // column and close button in one band.
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon appears only for cancelled trips and sits before the text column.
        if (isCancelled) {
            TripHeaderIcon(
                iconResId = AppResources.Drawables.cancelledIcon,
                background = Color.Transparent,
                tint = TetTheme.colors.palette.error,
                contentDescription = stringResource(AppResources.StringIds.cancelledIconDescription),
            )
        }
        // weight(1f) gives the text column the width left after the icon and the close button are
        // measured, so those two keep their own size.
        Column(
            modifier =
                Modifier
                    .weight(1f)
                    .padding(top = dimensionResource(AppResources.Dimens.tripHeaderTopPadding)),
        ) {
            // Screen readers announce the whole header through one content description
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .focusable()
                        .clearAndSetSemantics {
                            // clearAndSetSemantics drops whatever the children declare, so this
                            // description is the only thing announced for the row. The role and
                            // heading mark it as one heading element, and focusable lets focus
                            // land on it.
                            contentDescription = headerContentDescription.headerContentDescription
                            role = Role.Image
                            heading()
                        }.height(IntrinsicSize.Min),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A status resource takes the title slot. For example, with tripCancelled the
                // large line shows the status text and the times drop to the smaller line below.
                if (statusTextRes != null) {
                    TetText(
                        text = stringResource(statusTextRes),
                        modifier =
                            Modifier
                                .semantics(mergeDescendants = false) {
                                    // Hidden so the visible status is not read in addition to the
                                    // row's combined description.
                                    invisibleToUser()
                                }.align(Alignment.CenterVertically),
                        style = TetTheme.typography.title,
                    )
                } else {
                    DepartureTimestamp(
                        journeyStart = journeyStart,
                        journeyEnd = journeyEnd,
                        textDecoration = textDecoration,
                    )
                }
            }
            // When statusTextRes is set, statusText is never shown, even if it is also provided,
            // as in the departed preview. The times use the secondary look because isCancelled =
            // true is passed whatever the trip's own flag is, while the strikethrough still
            // follows the trip.
            if (statusTextRes != null) {
                DepartureTimestamp(
                    journeyStart = journeyStart,
                    journeyEnd = journeyEnd,
                    textDecoration = textDecoration,
                    isCancelled = true,
                )
            } else if (statusText != null) {
                // Shown only without a status resource, e.g. "Planned 15:25-15:40" under the
                // title-sized times.
                TetText(
                    text = statusText,
                    modifier =
                        Modifier
                            .padding(bottom = dimensionResource(AppResources.Dimens.tripHeaderStatusBottomPadding))
                            .clearAndSetSemantics { },
                    style = TetTheme.typography.subtitle.copy(textDecoration = textDecoration),
                    color = TetTheme.colors.content.secondary,
                    textDecoration = textDecoration,
                )
            }
        }
        // Aligned to the top so the button stays in the upper corner when the text column holds
        // two lines.
        ModalCloseButton(
            onCloseClicked = onCloseClicked,
            modifier = Modifier.align(Alignment.Top),
        )
    }
}

/**
 * Lays out start, dash and end in one row. isCancelled here chooses the secondary look (subtitle
 * style, secondary colour), while textDecoration alone decides the strikethrough. For "15:30" and
 * "15:45" it draws "15:30 - 15:45".
 */
@Composable
private fun DepartureTimestamp(
    journeyStart: String,
    journeyEnd: String,
    textDecoration: TextDecoration,
    isCancelled: Boolean = false,
) {
    Row(
        verticalAlignment = Alignment.Top,
    ) {
        TetText(
            text = journeyStart,
            modifier =
                Modifier
                    .semantics(mergeDescendants = false) {
                        invisibleToUser()
                    }.align(Alignment.CenterVertically),
            style =
                if (isCancelled) {
                    TetTheme.typography.subtitle.copy(textDecoration = textDecoration)
                } else {
                    TetTheme.typography.title
                },
            color =
                if (isCancelled) {
                    TetTheme.colors.content.secondary
                } else {
                    TetTheme.colors.content.primary
                },
        )

        TetText(
            text = " - ",
            modifier =
                Modifier.semantics(mergeDescendants = false) {
                    invisibleToUser()
                },
            style =
                if (isCancelled) {
                    // The dash uses the plain subtitle style, so in the secondary look only the
                    // two times can be struck through, never the separator.
                    TetTheme.typography.subtitle
                } else {
                    TetTheme.typography.title
                },
            color =
                if (isCancelled) {
                    TetTheme.colors.content.secondary
                } else {
                    TetTheme.colors.content.primary
                },
        )

        TetText(
            text = journeyEnd,
            modifier =
                Modifier
                    .semantics(mergeDescendants = false) {
                        invisibleToUser()
                    }.align(Alignment.CenterVertically),
            style =
                if (isCancelled) {
                    TetTheme.typography.subtitle.copy(textDecoration = textDecoration)
                } else {
                    TetTheme.typography.title
                },
            color =
                if (isCancelled) {
                    TetTheme.colors.content.secondary
                } else {
                    TetTheme.colors.content.primary
                },
        )
    }
}

/**
 * Regular trip: title-sized times with the planned times as the status line underneath.
 */
@PreviewMarker
@Composable
private fun PublicTransportTripHeaderPreview() {
    PublicTransportTripHeader(
        journeyStart = "15:30",
        journeyEnd = "15:45",
        isCancelled = false,
        statusText = "Planned 15:25-15:40",
        statusTextRes = null,
        headerContentDescription = TravelDetailsHeaderContentDescription("", "", ""),
        onCloseClicked = {},
    )
}

/**
 * Cancelled trip: icon, status resource as the title, struck-through times below.
 */
@PreviewMarker
@Composable
private fun PublicTransportCancelledTripHeaderPreview() {
    PublicTransportTripHeader(
        journeyStart = "15:30",
        journeyEnd = "15:45",
        isCancelled = true,
        statusText = null,
        statusTextRes = AppResources.StringIds.tripCancelled,
        headerContentDescription = TravelDetailsHeaderContentDescription("", "", ""),
        onCloseClicked = {},
    )
}

/**
 * Departed trip: the resource replaces the title, and the supplied statusText is not drawn.
 */
@PreviewMarker
@Composable
private fun PublicTransportDepartedTripHeaderPreview() {
    PublicTransportTripHeader(
        journeyStart = "15:30",
        journeyEnd = "15:45",
        isCancelled = false,
        statusText = "Planned 15:25-15:40",
        statusTextRes = AppResources.StringIds.tripDeparted,
        headerContentDescription = TravelDetailsHeaderContentDescription("", "", ""),
        onCloseClicked = {},
    )
}
