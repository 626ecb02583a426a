/*
 * Draws one stored trip as a clickable card: a departure-time line with an optional tag, a title,
 * and, when the linked trip has legs, a row of transport-mode legs followed by a navigation
 * button. SavedTrip takes a StoredTripResult and pre-formatted texts, and passes the same
 * StoredTripResult back through its click and long-click callbacks. Strikethrough and the legs row
 * both depend on the nullable linked trip, not on the trip summary. The private builders below
 * create fixed sample data for the previews. A list of sample situations is also exposed to the
 * module.
 */
package app.welmevik

import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.travel.tripheader.TripTag
import location2.GeoPoint
import java.time.LocalDateTime
import no.calvadex.app.R
import no.calvadex.app.common.extensions.toLegData
import no.calvadex.app.common.extensions.getTagColorForSavedTrip
import no.calvadex.app.common.extensions.getCancelledStatusIcon
import no.calvadex.app.compose.common.TransportModePreviewColor
import no.calvadex.lib.api.operations.type.StoredTripStatus
import no.calvadex.lib.data.place.Place
import no.calvadex.lib.data.situation.Situation
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.TetCard
import no.renbeto.ds.view.buttons.IconSize
import no.renbeto.ds.view.buttons.NavigationButton
import no.renbeto.ds.view.text.TetText
import no.renbeto.ds.view.trip.DynamicTransitLegsLayout
import no.renbeto.ds.view.trip.RenteBexList
import preview.PreviewMarker
import vellevo.StoredTripResult
import vellevo.TripSummary
import vellevo.LegSummary
import vellevo.WalkRequest
import travel.model.DepartureStatus
import travel.model.Leg
import travel.model.MainMode
import travel.model.Duration
import travel.model.TimeRange
import travel.model.TransportMode
import travel.model.TransportModeDetails
import travel.model.Trip

/**
 * The caller formats every visible text. This card only decides what to show, how to decorate it
 * and what accessibility reads.
 */
@Composable
fun SavedTrip(
    onClick: (StoredTripResult) -> Unit,
    onLongClick: (StoredTripResult) -> Unit,
    modifier: Modifier,
    storedTripResult: StoredTripResult,
    title: String,
    expectedDepartureTimeText: String,
    contentDescription: String? = null,
    clickLabel: String? = null,
    tagText: String?,
) {
    // The linked trip may be null. In that case the text is not struck through and no legs row is
    // drawn, because the check further down also skips a null trip.
    val linkedTrip = storedTripResult.trip
    // Cancelled trips are shown struck through.
    val textDecoration = if (linkedTrip?.tripState == DepartureStatus.Cancelled) {
        TextDecoration.LineThrough
    } else {
        TextDecoration.None
    }
    // Both callbacks receive the whole StoredTripResult rather than an id. clickLabel is passed
    // only as the long-click label, so a plain click gets no custom label.
    TetCard(
        modifier = modifier
            .combinedClickable(
                onLongClickLabel = clickLabel,
                onLongClick = {
                    onLongClick(storedTripResult)
                },
                onClick = {
                    onClick(storedTripResult)
                },
            )
            .semantics(
                mergeDescendants = true,
            ) {
                // When contentDescription is null, nothing is set here. The card's texts are
                // marked invisibleToUser, so they do not fill in for the missing description.
                if (contentDescription != null) {
                    this.contentDescription = contentDescription
                }
            },
    ) {
        Column {
            // The departure text and the tag each get weight 1f, so when a tag is shown they split
            // the row's free width evenly. Without a tag, the departure text takes all of it
            // except the spacer.
            Row(
                modifier = Modifier.fillMaxWidth(),
            ) {
                // The texts are hidden from accessibility; the card's content description is read instead.
                TetText(
                    text = expectedDepartureTimeText,
                    modifier = Modifier
                        .semantics {
                            invisibleToUser()
                        }
                        .weight(1f),
                    maxLines = 2,
                    style = TetTheme.typography.label,
                    textDecoration = textDecoration,
                    overflow = TextOverflow.Ellipsis,
                )
                // The spacer is drawn even when there is no tag, so the departure text always
                // stops short of the right edge.
                Spacer(modifier = Modifier.size(dimensionResource(R.dimen.spacing_1)))
                // A blank tag such as "  " is treated like null, and the tag is not drawn.
                if (!tagText.isNullOrBlank()) {
                    // wrapContentWidth(Alignment.End) keeps the tag at its natural width, pinned
                    // to the right end of its half of the row.
                    TripTag(
                        tag = tagText,
                        color = storedTripResult.getTagColorForSavedTrip(),
                        modifier = Modifier
                            .semantics {
                                invisibleToUser()
                            }
                            .weight(1f)
                            .wrapContentWidth(Alignment.End),
                        iconResId = storedTripResult.getCancelledStatusIcon(),
                    )
                }
            }

            // The title has no maxLines, so a long title wraps onto as many lines as it needs
            // instead of being cut off.
            TetText(
                text = title,
                modifier = Modifier
                    .semantics {
                        invisibleToUser()
                    },
                style = TetTheme.typography.heading,
                color = TetTheme.colors.text.primary,
                textDecoration = textDecoration,
            )

            // The legs come from trip.legs, not from tripSummary. A stored trip whose linked trip
            // is null or has no legs shows no legs row, even if its summary lists legs.
            storedTripResult.trip?.let { trip ->
                if (trip.legs.isNotEmpty()) {
                    SavedTripTransportModes(tripSummaryLeg = trip.legs)
                }
            }
        }
    }
}

/**
 * Expects a non-empty leg list; the only caller checks this first.
 */
@Composable
private fun SavedTripTransportModes(tripSummaryLeg: List<Leg>) {
    // Leg data are computed once and shared by the list and each item. The item looks up its
    // leg by index, so both must see the same list.
    val legData = tripSummaryLeg.map { it.toLegData() }
    Row(
        modifier = Modifier
            .padding(top = dimensionResource(R.dimen.spacing_1)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The layout takes weight 1f so that the fixed-size navigation button after it always
        // keeps its room at the right end. The two empty lambdas are passed as they stand.
        DynamicTransitLegsLayout(
            Modifier
                .weight(1f)
                .fillMaxWidth(),
            legData,
            {},
            {},
        ) { mode, index ->
            RenteBexList(legData, mode, index)
        }
        Spacer(Modifier.width(dimensionResource(R.dimen.spacing_1)))
        NavigationButton(size = IconSize.SIZE_16)
    }
}

/**
 * Builds a sample StoredTripResult where only status and the cancelled flag vary. Both places
 * share one id and a zero location and differ only by name. The summary has one train leg, but the
 * linked trip has none, so previews never show the legs row.
 */
@Composable
private fun getMockedStoredTripResult(
    status: StoredTripStatus,
    cancelled: Boolean = false,
): StoredTripResult {
    // The summary's aimed departure is one day after the current time, so it changes on every run,
    // while the linked trip's times are fixed.
    val plusDays = LocalDateTime.now().plusDays(1)
    val transportMode = TransportMode.Train
    val transportModeDetails = TransportModeDetails(
        transportMode,
        TransportModePreviewColor.composePreviewColor(transportMode),
        TransportModePreviewColor.composeTextPreviewColor(),
    )
    return StoredTripResult(
        id = "c3256d73-5726-4cdd-bb46-4b4103fae395",
        status = status,
        arguments = WalkRequest(
            from = Place(
                id = "3",
                name = "Jernbanetorget",
                location = GeoPoint(0.0, 0.0),
            ),
            to = Place(
                id = "3",
                name = "Grorud",
                location = GeoPoint(0.0, 0.0),
            ),
            includeDirectModes = emptyList(),
            transportModes = null,
            walkSpeed = 4.6F,
            isArriveBy = false,
            date = LocalDateTime.of(2023, 3, 3, 13, 0, 5, 20),
        ),
        tripSummary = TripSummary(
            aimedDepartureTime = plusDays,
            duration = 30,
            fromName = "Alexander Kjellandsplass",
            toName = "Carl Berner tannlegeklinikk",
            legs = listOf(
                LegSummary(
                    duration = 30,
                    transportModeDetails = transportModeDetails,
                    textColor = "#757575",
                    publicCode = "E32",
                    lineColor = "#FFFFFF",
                ),
            ),
        ),
        trip = createMockedTripResult(cancelled),
    )
}

/**
 * The cancelled flag only picks tripState. Cancelled is what makes SavedTrip strike through its
 * texts; otherwise Realtime is used.
 */
private fun createMockedTripResult(cancelled: Boolean): Trip =
    Trip(
        id = "0f28ff1f",
        departureTime = TimeRange(
            expected = LocalDateTime.of(2023, 3, 3, 12, 33, 20),
            aimed = LocalDateTime.of(2023, 3, 3, 12, 30, 20),
        ),
        arrivalTime = TimeRange(
            expected = LocalDateTime.of(2023, 3, 3, 13, 2, 5, 20),
            aimed = LocalDateTime.of(2023, 3, 3, 13, 1, 5, 20),
        ),
        duration = Duration(0, 30, 0),
        distance = 3147,
        legs = emptyList(),
        tripType = MainMode.PublicTransport,
        tags = emptySet(),
        tripState = if (cancelled) DepartureStatus.Cancelled else DepartureStatus.Realtime,
        encodedTrip = "",
    )

/**
 * Base preview: status OK, not cancelled and no tag, so it shows plain texts and no tag.
 */
@PreviewMarker
@Composable
private fun SavedTripPreview() {
    TetTheme {
        Box(contentAlignment = Alignment.Center, modifier = Modifier.padding(50.dp)) {
            SavedTrip(
                onClick = {},
                onLongClick = {},
                modifier = Modifier,
                storedTripResult = getMockedStoredTripResult(
                    status = StoredTripStatus.OK,
                ),
                title = "Lillek O1 Lillek",
                expectedDepartureTimeText = "19:36 1 min before",
                contentDescription = "Lillek O1 Lillek, Lillek",
                tagText = null,
            )
        }
    }
}

/**
 * The larger font scale and narrow width push the long title to wrap, and can push the departure
 * text onto its two-line limit with an ellipsis.
 */
@Preview(fontScale = 1.3f, widthDp = 250)
@Composable
private fun SavedTripLongNamePreview() {
    TetTheme {
        Box(contentAlignment = Alignment.Center, modifier = Modifier.padding(50.dp)) {
            SavedTrip(
                onClick = {},
                onLongClick = {},
                modifier = Modifier,
                storedTripResult = getMockedStoredTripResult(
                    status = StoredTripStatus.OK,
                ),
                title = "Alexander Kjellands plass, Parkfotballbanen",
                contentDescription = "Alexander Kjellands plass, Parkfotballbanen, Carl Berner tannlegeklinikk",
                expectedDepartureTimeText = "19:36 1 min before",
                tagText = null,
            )
        }
    }
}

/**
 * With cancelled = true, the linked trip's state is Cancelled, so the departure text and the title
 * are both drawn struck through.
 */
@PreviewMarker
@Composable
private fun SavedTripCancelledPreview() {
    TetTheme {
        Box(contentAlignment = Alignment.Center, modifier = Modifier.padding(50.dp)) {
            SavedTrip(
                onClick = {},
                onLongClick = {},
                modifier = Modifier,
                storedTripResult = getMockedStoredTripResult(
                    status = StoredTripStatus.OK,
                    cancelled = true,
                ),
                title = "Carl Berner tannlegeklinikk",
                expectedDepartureTimeText = "19:36 1 min before",
                contentDescription = "Carl Berner tannlegeklinikk, Carl Berner tannlegeklinikk",
                tagText = null,
            )
        }
    }
}

/**
 * Builds the same StoredTripResult as the base preview, with status OK and not cancelled. It
 * differs only in its title and description texts.
 */
@PreviewMarker
@Composable
private fun SavedTripNotAvailablePreview() {
    TetTheme {
        Box(contentAlignment = Alignment.Center, modifier = Modifier.padding(50.dp)) {
            SavedTrip(
                onClick = {},
                onLongClick = {},
                modifier = Modifier,
                storedTripResult = getMockedStoredTripResult(
                    status = StoredTripStatus.OK,
                ),
                title = "Carl Berner tannlegeklinikk",
                expectedDepartureTimeText = "19:36 1 min before",
                contentDescription = "Carl Berner tannlegeklinikk, Carl Berner tannlegeklinikk",
                tagText = null,
            )
        }
    }
}

/**
 * Three sample situations that differ only in their id and first text. All share NORMAL priority,
 * the same second text, two nulls and false.
 */
internal val mockSituations: List<Situation> = listOf(
    Situation(
        "RUT:SituationNumber:500670",
        Situation.Priority.NORMAL,
        "First situation for this stored trip.",
        "There is now a sale on curtains. See you there!",
        null,
        null,
        false,
    ),
    Situation(
        "RUT:SituationNumber:500671",
        Situation.Priority.NORMAL,
        "Second situation for this stored trip.",
        "There is now a sale on curtains. See you there!",
        null,
        null,
        false,
    ),
    Situation(
        "RUT:SituationNumber:500672",
        Situation.Priority.NORMAL,
        "Third situation for this stored trip.",
        "There is now a sale on curtains. See you there!",
        null,
        null,
        false,
    ),
)
