/*
 * Holds ready-made composable lambdas, each of which renders WalkingOrCyclingItem with a fixed
 * sample trip. Each lambda builds a TravelDetailsItem.WalkingOrCyclingItem, then passes it to
 * WalkingOrCyclingItem together with a 70.dp start indent, a MainMode and its own empty click
 * handler. Because the lambdas are stored in vals of an object, each one is created once, when the
 * object is first accessed, and the same instance is returned on every later access. All five
 * samples share the same times, places and empty pathPoints. They vary only a few flags, the
 * transport mode, the MainMode and the titles, and each lambda's comment lists how it differs.
 */
package travel.details.detailitems

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import no.calvadex.app.compose.common.TransportModePreviewColor
import no.calvadex.app.feature.travel.details.TravelDetailsItem
import travel.model.MainMode
import travel.model.TransportMode
import travel.model.TransportModeDetails

/**
 * Singleton composable lambdas showing [WalkingOrCyclingItem] with sample data.
 */
object WalkOrCyclingItemSingletons {
    /**
     * Baseline sample: TransportMode.Foot with MainMode.Walk, canZoomValue true, initialExpanded
     * false and showsLineValue true. The samples below are described by how they differ from this
     * one or from each other.
     */
    val walkItemPreviewContent: @Composable () -> Unit = {
        val item = TravelDetailsItem.WalkingOrCyclingItem(
            durationDisplayedValue = "12:04",
            timeDisplayedValue = "12:10",
            fromTextValue = "My position",
            toTextValue = "Kvadraturen",
            titleTextValue = "Walk for 6 min",
            talkbackLabelValue = "Walk for 6 minutes",
            pathPoints = emptyList(),
            canZoomValue = true,
            initialExpanded = false,
            showsLineValue = true,
            bicycleValue = "",
            incidentValue = "",
            plainDescriptionValue = "Walk for 6 minutes",
            iconIdValue = "Show on map",
            transportModeValue = TransportModeDetails(
                transportMode = TransportMode.Foot,
                color = TransportModePreviewColor.composePreviewColor(TransportMode.Foot),
                textColor = TransportModePreviewColor.composeTextPreviewColor(),
            ),
        )

        WalkingOrCyclingItem(
            startSpacing = 70.dp,
            mainMode = MainMode.Walk,
            item = item,
            onWalkingItemClicked = ::onWalkItemPreviewClick,
        )
    }

    /**
     * Each sample gets its own private handler, referenced as ::name, so a tap does nothing. The
     * Suppress annotation silences the static-analysis warning about an empty function body.
     */
    @Suppress("EmptyFunctionBlock")
    private fun onWalkItemPreviewClick() {}

    /**
     * Differs from walkItemPreviewContent only in canZoomValue = false, which isolates the effect
     * of that one flag.
     */
    val walkCollapsedPreviewContent: @Composable () -> Unit = {
        val item = TravelDetailsItem.WalkingOrCyclingItem(
            durationDisplayedValue = "12:04",
            timeDisplayedValue = "12:10",
            fromTextValue = "My position",
            toTextValue = "Kvadraturen",
            titleTextValue = "Walk for 6 min",
            talkbackLabelValue = "Walk for 6 minutes",
            pathPoints = emptyList(),
            canZoomValue = false,
            initialExpanded = false,
            showsLineValue = true,
            bicycleValue = "",
            incidentValue = "",
            plainDescriptionValue = "Walk for 6 minutes",
            iconIdValue = "Show on map",
            transportModeValue = TransportModeDetails(
                transportMode = TransportMode.Foot,
                color = TransportModePreviewColor.composePreviewColor(TransportMode.Foot),
                textColor = TransportModePreviewColor.composeTextPreviewColor(),
            ),
        )

        WalkingOrCyclingItem(
            startSpacing = 70.dp,
            mainMode = MainMode.Walk,
            item = item,
            onWalkingItemClicked = ::onWalkCollapsedPreviewClick,
        )
    }

    /**
     * Empty click handler used only by walkCollapsedPreviewContent.
     */
    @Suppress("EmptyFunctionBlock")
    private fun onWalkCollapsedPreviewClick() {}

    /**
     * Identical to walkCollapsedPreviewContent except that initialExpanded = true, so the two form
     * a pair that differs in that single flag.
     */
    val walkExpandedPreviewContent: @Composable () -> Unit = {
        val item = TravelDetailsItem.WalkingOrCyclingItem(
            durationDisplayedValue = "12:04",
            timeDisplayedValue = "12:10",
            fromTextValue = "My position",
            toTextValue = "Kvadraturen",
            titleTextValue = "Walk for 6 min",
            talkbackLabelValue = "Walk for 6 minutes",
            pathPoints = emptyList(),
            canZoomValue = false,
            initialExpanded = true,
            showsLineValue = true,
            bicycleValue = "",
            incidentValue = "",
            plainDescriptionValue = "Walk for 6 minutes",
            iconIdValue = "Show on map",
            transportModeValue = TransportModeDetails(
                transportMode = TransportMode.Foot,
                color = TransportModePreviewColor.composePreviewColor(TransportMode.Foot),
                textColor = TransportModePreviewColor.composeTextPreviewColor(),
            ),
        )

        WalkingOrCyclingItem(
            startSpacing = 70.dp,
            mainMode = MainMode.Walk,
            item = item,
            onWalkingItemClicked = ::onWalkExpandedPreviewClick,
        )
    }

    /**
     * Empty click handler used only by walkExpandedPreviewContent.
     */
    @Suppress("EmptyFunctionBlock")
    private fun onWalkExpandedPreviewClick() {}

    /**
     * Cycling sample: the title and talkback text say Cycle, mainMode is MainMode.BicycleRide,
     * canZoomValue and initialExpanded are true, and showsLineValue is false. transportModeValue
     * and plainDescriptionValue are left as in the walking samples, so the item still carries
     * TransportMode.Foot and its preview color.
     */
    val cyclingItemPreviewContent: @Composable () -> Unit = {
        val item = TravelDetailsItem.WalkingOrCyclingItem(
            durationDisplayedValue = "12:04",
            timeDisplayedValue = "12:10",
            fromTextValue = "My position",
            toTextValue = "Kvadraturen",
            titleTextValue = "Cycle for 6 min",
            talkbackLabelValue = "Cycle for 6 minutes",
            pathPoints = emptyList(),
            canZoomValue = true,
            initialExpanded = true,
            showsLineValue = false,
            bicycleValue = "",
            incidentValue = "",
            plainDescriptionValue = "Walk for 6 minutes",
            iconIdValue = "Show on map",
            transportModeValue = TransportModeDetails(
                transportMode = TransportMode.Foot,
                color = TransportModePreviewColor.composePreviewColor(TransportMode.Foot),
                textColor = TransportModePreviewColor.composeTextPreviewColor(),
            ),
        )

        WalkingOrCyclingItem(
            startSpacing = 70.dp,
            mainMode = MainMode.BicycleRide,
            item = item,
            onWalkingItemClicked = ::onCyclingItemPreviewClick,
        )
    }

    /**
     * Empty click handler used only by cyclingItemPreviewContent.
     */
    @Suppress("EmptyFunctionBlock")
    private fun onCyclingItemPreviewClick() {}

    /**
     * Pairs TransportMode.Bicycle details and color with MainMode.Walk and walking texts. Its
     * flags match cyclingItemPreviewContent: canZoomValue and initialExpanded are true and
     * showsLineValue is false. The mode details and the main mode therefore differ here, while in
     * cyclingItemPreviewContent the reverse pairing holds.
     */
    val bicycleWalkItemPreviewContent: @Composable () -> Unit = {
        val item = TravelDetailsItem.WalkingOrCyclingItem(
            durationDisplayedValue = "12:04",
            timeDisplayedValue = "12:10",
            fromTextValue = "My position",
            toTextValue = "Kvadraturen",
            titleTextValue = "Walk for 6 min",
            talkbackLabelValue = "Walk for 6 minutes",
            pathPoints = emptyList(),
            canZoomValue = true,
            initialExpanded = true,
            showsLineValue = false,
            bicycleValue = "",
            incidentValue = "",
            plainDescriptionValue = "Walk for 6 minutes",
            iconIdValue = "Show on map",
            transportModeValue = TransportModeDetails(
                transportMode = TransportMode.Bicycle,
                color = TransportModePreviewColor.composePreviewColor(TransportMode.Bicycle),
                textColor = TransportModePreviewColor.composeTextPreviewColor(),
            ),
        )

        WalkingOrCyclingItem(
            startSpacing = 70.dp,
            mainMode = MainMode.Walk,
            item = item,
            onWalkingItemClicked = ::onBicycleWalkItemPreviewClick,
        )
    }

    /**
     * Last of the empty handlers. Like the others it is private, so only the lambda above refers
     * to it.
     */
    @Suppress("EmptyFunctionBlock")
    private fun onBicycleWalkItemPreviewClick() {}
}
