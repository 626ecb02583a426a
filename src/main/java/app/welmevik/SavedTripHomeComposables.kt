/*
 * Composables that render transport badges and saved-trip rows from fixed sample data. Each trip
 * variant calls savedTrip with a mocked StoredTripResult, hard-coded header, sub-header and label
 * texts, and private click handlers that do nothing, so tapping start or end has no effect. The
 * badge helpers wrap TransportBadge, either with caller-supplied content or with a text label
 * coloured from the theme.
 */
package app.welmevik

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import vellevo.StoredTripResult
import no.calvadex.lib.api.operations.type.StoredTripStatus
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.trip.PuckContent
import no.renbeto.ds.view.trip.TransportBadge

object SavedTripHomeComposables {
    /**
     * Passes the caller's PuckContent straight to TransportBadge without changing it.
     */
    @Composable
    fun tripContent(data: PuckContent) {
        TransportBadge(
            data = data,
        )
    }

    /**
     * Sample row for a trip whose stored status is NOT_AVAILABLE, with a null start icon and the
     * label Not available.
     */
    @Composable
    fun notAvailableContent() {
        savedTrip(
            onStartClick = this@SavedTripHomeComposables::onNotAvailableStartClick,
            onEndClick = this@SavedTripHomeComposables::onNotAvailableEndClick,
            modifier = Modifier,
            storedTrip =
                mockedStoredTripResult(
                    status = StoredTripStatus.NOT_AVAILABLE,
                ),
            tripHeaderText = "Alexander Kjellandsplass -> Grorud",
            tripSubHeaderText = "Original departure time was 11:28",
            startIconRes = null,
            label = "Not available",
        )
    }

    /**
     * Bound by method reference as a click handler; it ignores the result argument and returns
     * Unit.
     */
    private fun onNotAvailableStartClick(result: StoredTripResult) = Unit

    private fun onNotAvailableEndClick(result: StoredTripResult) = Unit

    /**
     * Sample row with status OK and no deviation flag, labelled Departed; the label text is set
     * independently of the status passed in.
     */
    @Composable
    fun carlBernerContent() {
        savedTrip(
            onStartClick = this@SavedTripHomeComposables::onCarlBernerStartClick,
            onEndClick = this@SavedTripHomeComposables::onCarlBernerEndClick,
            modifier = Modifier,
            storedTrip =
                mockedStoredTripResult(
                    status = StoredTripStatus.OK,
                ),
            tripHeaderText = "Carl Berner tannlegeklinikk -> Alexander Kjellandsplass",
            tripSubHeaderText = "Original departure time 11:28",
            startIconRes = "",
            label = "Departed",
        )
    }

    private fun onCarlBernerStartClick(result: StoredTripResult) = Unit

    private fun onCarlBernerEndClick(result: StoredTripResult) = Unit

    /**
     * The status stays OK while isDeviation is true; the Cancelled text comes only from the label
     * argument, not from the status.
     */
    @Composable
    fun cancelledContent() {
        savedTrip(
            onStartClick = this@SavedTripHomeComposables::onCancelledStartClick,
            onEndClick = this@SavedTripHomeComposables::onCancelledEndClick,
            modifier = Modifier,
            storedTrip =
                mockedStoredTripResult(
                    status = StoredTripStatus.OK,
                    isDeviation = true,
                ),
            tripHeaderText = "Alexander Kjellandsplass -> Grorud",
            tripSubHeaderText = "Original departure time was 11:28",
            startIconRes = null,
            label = "Cancelled",
        )
    }

    private fun onCancelledStartClick(result: StoredTripResult) = Unit

    private fun onCancelledEndClick(result: StoredTripResult) = Unit

    /**
     * Builds a Label badge from the given text, coloured with the theme's puck label background.
     */
    @Composable
    fun labelContent(label: String) {
        // The colour is read from TetTheme at composition time.
        val badgeBackgroundColor = TetTheme.colors.puck.labelBackground
        TransportBadge(
            data =
                PuckContent.Label(
                    backgroundColor = badgeBackgroundColor,
                    text = label,
                ),
        )
    }

    /**
     * Same shape as carlBernerContent but with a null label, the only sample here that passes no
     * label text.
     */
    @Composable
    fun lilleakerContent() {
        savedTrip(
            onStartClick = this@SavedTripHomeComposables::onLilleakerStartClick,
            onEndClick = this@SavedTripHomeComposables::onLilleakerEndClick,
            modifier = Modifier,
            storedTrip =
                mockedStoredTripResult(
                    status = StoredTripStatus.OK,
                ),
            tripHeaderText = "Lilleaker -> Grorud",
            tripSubHeaderText = "Original departure time 11:28",
            startIconRes = "",
            label = null,
        )
    }

    private fun onLilleakerStartClick(result: StoredTripResult) = Unit

    private fun onLilleakerEndClick(result: StoredTripResult) = Unit
}
