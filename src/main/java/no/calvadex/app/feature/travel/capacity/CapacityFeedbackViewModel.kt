/*
 * Drives a screen where a rider confirms or corrects the predicted crowding level of a vehicle and
 * sends that impression to analytics. The state starts from the predicted capacity in the params
 * and is held in a MutableStateFlow that is exposed read-only through state. Each row's click
 * handler calls selectCapacity, which rebuilds the whole three-row list so that after any tap
 * exactly one check mark matches the new choice. submitFeedback reads whatever is selected at that
 * moment and logs it together with the original params and the current time.
 */
package no.calvadex.app.feature.travel.capacity

import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import app.feature.flows.CapacityFeedbackParams
import app.feature.flows.logCapacityFeedbackGiven
import java.time.LocalDateTime
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.extensions.getOccupancyDescriptionRes
import no.calvadex.app.common.extensions.getOccupancyIconTintRes
import no.calvadex.app.common.extensions.getOccupancyLabelRes
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.lib.data.vehicle.CapacityStatus
import no.renbeto.ds.view.cells.ItemStyle
import no.renbeto.ds.view.list.ListItem

/**
 * The params and collaborators stay fixed for the ViewModel's life; only the selected capacity and
 * its rows change.
 */
class CapacityFeedbackViewModel(
    private val capacityFeedbackParams: CapacityFeedbackParams,
    private val resourceProvider: ResourceProvider,
    private val analyticsClient: AnalyticsClient,
) : ViewModel() {
    /**
     * This is a getter, so it is declared before mutableState but only dereferenced on access,
     * after construction has finished; each read wraps the same flow anew.
     */
    val state: StateFlow<CapacityFeedbackViewState>
        get() = mutableState.asStateFlow()

    /**
     * Seeded so the predicted status is preselected. For example, a predicted FEW_SEATS_AVAILABLE
     * ticks the second row, and submitting without a tap logs FEW_SEATS_AVAILABLE.
     */
    private val mutableState = MutableStateFlow(
        CapacityFeedbackViewState(
            items = createItems(capacity = capacityFeedbackParams.predictedCapacity),
            selectedCapacity = capacityFeedbackParams.predictedCapacity,
        ),
    )

    /**
     * update applies the copy atomically, so items and selectedCapacity always change together and
     * the check marks never disagree with the stored selection.
     */
    private fun selectCapacity(capacity: CapacityStatus): Unit = mutableState.update {
        it.copy(
            items = createItems(capacity),
            selectedCapacity = capacity,
        )
    }

    /**
     * Rows always come in the order many, few, overcapacity. The argument only decides which Check
     * trailing is ticked, and all resource strings are resolved again on every call.
     */
    private fun createItems(capacity: CapacityStatus) = listOf(
        ListItem.NormalItem(
            text = resourceProvider.getString(CapacityStatus.MANY_SEATS_AVAILABLE.getOccupancyDescriptionRes()),
            secondaryText = resourceProvider.getString(CapacityStatus.MANY_SEATS_AVAILABLE.getOccupancyLabelRes()),
            leading = ItemStyle.Leading.LeadingIcon(
                icon = CapacityStatus.MANY_SEATS_AVAILABLE.getOccupancyIconTintRes(),
                iconSize = 36.dp,
            ),
            trailing = ItemStyle.Trailing.Check(
                checked = CapacityStatus.MANY_SEATS_AVAILABLE == capacity,
            ),
            onClick = { onManySeatsClicked() },
        ),
        ListItem.NormalItem(
            text = resourceProvider.getString(CapacityStatus.FEW_SEATS_AVAILABLE.getOccupancyDescriptionRes()),
            secondaryText = resourceProvider.getString(CapacityStatus.FEW_SEATS_AVAILABLE.getOccupancyLabelRes()),
            leading = ItemStyle.Leading.LeadingIcon(
                icon = CapacityStatus.FEW_SEATS_AVAILABLE.getOccupancyIconTintRes(),
                iconSize = 36.dp,
            ),
            trailing = ItemStyle.Trailing.Check(
                checked = CapacityStatus.FEW_SEATS_AVAILABLE == capacity,
            ),
            onClick = { onFewSeatsClicked() },
        ),
        ListItem.NormalItem(
            text = resourceProvider.getString(CapacityStatus.OVERCAPACITY.getOccupancyDescriptionRes()),
            secondaryText = resourceProvider.getString(CapacityStatus.OVERCAPACITY.getOccupancyLabelRes()),
            leading = ItemStyle.Leading.LeadingIcon(
                icon = CapacityStatus.OVERCAPACITY.getOccupancyIconTintRes(),
                iconSize = 36.dp,
            ),
            trailing = ItemStyle.Trailing.Check(
                // Standing room only is shown as overcapacity
                checked = CapacityStatus.OVERCAPACITY == capacity ||
                    CapacityStatus.STANDING_ROOM_ONLY == capacity,
            ),
            onClick = { onOvercapacityClicked() },
        ),
    )

    private fun onManySeatsClicked() = selectCapacity(CapacityStatus.MANY_SEATS_AVAILABLE)
    private fun onFewSeatsClicked() = selectCapacity(CapacityStatus.FEW_SEATS_AVAILABLE)
    /**
     * Tapping the third row stores OVERCAPACITY. A predicted STANDING_ROOM_ONLY is therefore
     * replaced, and it can only be logged if feedback is submitted before any tap.
     */
    private fun onOvercapacityClicked() = selectCapacity(CapacityStatus.OVERCAPACITY)

    /**
     * Logs without changing or resetting state, so each call sends another event. The timestamp is
     * the device's local time at submission, not when the screen opened.
     */
    fun submitFeedback() {
        val capacity = state.value.selectedCapacity
        val feedbackTimestamp = LocalDateTime.now()

        analyticsClient.logCapacityFeedbackGiven(
            params = capacityFeedbackParams,
            userImpression = capacity,
            feedbackTime = feedbackTimestamp,
        )
    }
}
