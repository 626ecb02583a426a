/*
 * Produces the My Space entry for the device time warning by combining the time service's
 * time-check flow with a local visibility flag set through setWarningVisible. A new value from
 * either flow rebuilds the list, so hiding the warning takes effect straight away.
 */
package no.calvadex.app.feature.peltalin.myspace.datahandler

import app.departure.MySpaceItem
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import no.calvadex.app.common.time.TimeService

class MySpaceDeviceTimeWarningDataHandler(
    private val timeService: TimeService,
) : MySpaceDataSource {
    /**
     * Starts true, so the warning can appear before any caller sets it; false suppresses it even
     * while the device time is off.
     */
    private val warningVisible = MutableStateFlow(true)
    private val warningVisibleState: StateFlow<Boolean> = warningVisible.asStateFlow()

    fun setWarningVisible(value: Boolean) {
        warningVisible.value = value
    }

    @ExperimentalCoroutinesApi
    @FlowPreview
    override fun getData(): Flow<List<MySpaceItem>> =
        combine(timeService.observeTimeWarning(), warningVisibleState) { deviceTimeOk, visible ->
            // The warning shows only while the device time is off and the warning has not been hidden
            if (!deviceTimeOk && visible) {
                listOf(MySpaceItem.MySpaceDeviceTimeWarning)
            } else {
                emptyList()
            }
        }
}
