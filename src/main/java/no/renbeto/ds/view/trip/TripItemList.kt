/*
 * Supplies trip previews with one row of pucks: three icon-and-label contents built once, then
 * repeated and varied into a single list.
 */
package no.renbeto.ds.view.trip

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import resources.R

internal class TripItemList : PreviewParameterProvider<List<PuckContent>> {
    private val color = Color(2131034809)
    private val leg = PuckContent.IconAndLabel(color, R.drawable.trip_leg_icon, "32")
    private val flagged = PuckContent.IconAndLabel(color, R.drawable.trip_leg_flagged_icon, "5", isWalkLeg = true)
    private val withExtraIcon =
        PuckContent.IconAndLabel(color, R.drawable.trip_leg_with_extra_icon, "160", noticeIcon = R.drawable.trip_leg_extra_icon)

    /**
     * One eleven-item list, so a preview using this provider renders once; the copy changes only
     * the plain leg's label.
     */
    override val values = sequenceOf(
        listOf(
            leg, flagged, withExtraIcon, leg, flagged, leg.copy(text = "160"), leg, flagged, flagged, flagged, flagged,
        ),
    )
}
