/*
 * Tracks whether the live vehicle button is shown, starting hidden. Collectors of buttonVisibility
 * get the state, and each visible value triggers an analytics event.
 */
package no.calvadex.app.feature.travel.trip

import di.Injectable
import app.feature.flows.logLiveTrackerButtonVisible
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onEach
import no.calvadex.core.analytics.AnalyticsClient

@Injectable
class FollowLiveVehicleButtonUseCase(private val analyticsClient: AnalyticsClient) {
    private val visibilityState = MutableStateFlow(false)

    /**
     * The logging runs once per collector for each value it receives, including the current value
     * on subscribe.
     */
    val buttonVisibility: Flow<Boolean> = visibilityState
        .onEach { if (it) analyticsClient.logLiveTrackerButtonVisible() }

    /**
     * With no argument the button is hidden. Setting the same value again emits nothing, because
     * StateFlow skips equal values.
     */
    fun setButtonVisible(visible: Boolean = false) {
        visibilityState.value = visible
    }
}
