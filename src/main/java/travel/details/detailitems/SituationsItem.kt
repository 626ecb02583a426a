/*
 * Renders one row of the travel details screen for a list of disruption situations: a horizontal
 * gap, a coloured vertical bar and a SituationsMessage, plus three previews that feed sample data
 * into it. TransitSituationsItem turns a TravelDetailsItem.Situations into a single-entry priority
 * map for SituationsMessage and passes the click callback through unchanged. The Row's intrinsic
 * minimum height is what lets the bar stretch to match the message's height. The previews differ
 * only in priority, id and whether TetTheme wraps the call.
 */
package travel.details.detailitems

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import preview.ComponentPreview
import no.calvadex.app.R
import no.calvadex.app.common.extensions.toComposeColor
import no.calvadex.app.compose.common.TransportModePreviewColor
import no.calvadex.app.feature.departures.details.ui.SituationsMessage
import no.calvadex.app.feature.travel.details.TravelDetailsItem
import no.calvadex.lib.data.situation.Situation
import no.renbeto.ds.themes.TetTheme
import travel.model.TransportMode

/**
 * situations must be non-empty, because first() throws NoSuchElementException on an empty
 * list. Its first element's priority becomes the single key of the map handed to SituationsMessage.
 */
@Composable
fun TransitSituationsItem(
    item: TravelDetailsItem.Situations,
    height: Dp,
    onSituationClicked: () -> Unit,
) {
    // IntrinsicSize.Min sizes the row to its tallest child's minimum intrinsic height, so the bar
    // below, with fillMaxHeight, grows to match the message text instead of collapsing or taking
    // all available height.
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.Start,
    ) {
        // The height parameter is used here as a width: the row starts with an empty gap of that
        // many dp, so the previews' 50.dp gives a 50dp gap before the spacing and the bar.
        Spacer(modifier = Modifier.width(height))
        Spacer(modifier = Modifier.width(dimensionResource(R.dimen.travel_details_spacing)))
        // Vertical bar 10dp wide, filled with item.color converted via toComposeColor; its height
        // comes only from fillMaxHeight inside the intrinsic-height row.
        Box(
            Modifier
                .fillMaxHeight()
                .width(10.dp)
                .background(item.color.toComposeColor()),
        )

        // Uses the same spacing dimension as the one before the bar, so the bar sits between two
        // equal gaps.
        Spacer(modifier = Modifier.width(dimensionResource(R.dimen.travel_details_spacing)))
        // All situations are grouped under the priority of the first one
        SituationsMessage(
            situationsMap = mapOf(item.situations.first().priority to item.situations),
            onSituationClicked = onSituationClicked,
            modifier =
                Modifier.padding(
                    top = dimensionResource(R.dimen.travel_details_situation_padding_top),
                    bottom = dimensionResource(R.dimen.travel_details_situation_padding_bottom),
                ),
        )
    }
}

/**
 * Lint's ResourceAsColor check is suppressed for this preview only.
 */
@SuppressLint("ResourceAsColor")
@ComponentPreview
@Composable
private fun SituationsItemPreview() {
    // One INFO-priority situation; the trailing lambda fills the constructor's last,
    // function-typed parameter with a no-op.
    val item = TravelDetailsItem.Situations(
        situations =
            listOf(
                Situation(
                    id = "1",
                    priority = Situation.Priority.INFO,
                    title = "Something is out of place",
                    description = "Something is out of place. Something is out of place.",
                    advice = "Be smart",
                    null,
                    false,
                ),
            ),
        color = TransportModePreviewColor.composePreviewColor(TransportMode.Bus),
    ) {
        // This is a preview
    }

    // Unlike the two previews below, this call is not wrapped in TetTheme.
    TransitSituationsItem(
        item = item,
        height = 50.dp,
    ) {
        // No onclick
    }
}

/**
 * Single NORMAL-priority situation, so the map handed to SituationsMessage has NORMAL as its only
 * key.
 */
@ComponentPreview
@Composable
private fun SituationsItemWarningPreview() {
    TetTheme {
        TransitSituationsItem(
            item =
                TravelDetailsItem.Situations(
                    situations =
                        listOf(
                            Situation(
                                id = "2",
                                priority = Situation.Priority.NORMAL,
                                title = "Something is out of place",
                                description = "Something is out of place. Something is out of place.",
                                advice = "Be smart",
                                null,
                                false,
                            ),
                        ),
                    color = TransportModePreviewColor.composePreviewColor(TransportMode.Bus),
                ) {},
            height = 50.dp,
        ) {}
    }
}

/**
 * Same data as the first preview apart from the id, but rendered inside TetTheme.
 */
@ComponentPreview
@Composable
private fun SituationsItemDynamicPreview() {
    TetTheme {
        TransitSituationsItem(
            item =
                TravelDetailsItem.Situations(
                    situations =
                        listOf(
                            Situation(
                                id = "3",
                                priority = Situation.Priority.INFO,
                                title = "Something is out of place",
                                description = "Something is out of place. Something is out of place.",
                                advice = "Be smart",
                                null,
                                false,
                            ),
                        ),
                    color = TransportModePreviewColor.composePreviewColor(TransportMode.Bus),
                ) {},
            height = 50.dp,
        ) {}
    }
}
