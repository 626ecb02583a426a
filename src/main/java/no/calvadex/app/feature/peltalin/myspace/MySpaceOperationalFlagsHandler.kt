/*
 * Reports whether ticket purchase is enabled as a stream of MySpaceStatus values: it emits the
 * cached value, reloads all operational flags, then emits the refreshed value.
 */
package no.calvadex.app.feature.peltalin.myspace

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import no.calvadex.lib.data.operationalflags.OperationalFlagDataSource
import app.api.models.OperationalFlagEnum

internal class MySpaceOperationalFlagsHandler(
    private val operationalFlagDataSource: OperationalFlagDataSource,
) {
    /**
     * A replay of two lets a collector that subscribes after a fetch still receive both the
     * pre-load and post-load statuses.
     */
    private val mutableFlags = MutableSharedFlow<MySpaceStatus>(
        replay = 2, // Both current state and fresh result
    )

    val flags = mutableFlags.asSharedFlow()

    private fun currentStatus(): MySpaceStatus {
        return if (operationalFlagDataSource.isEnabled(OperationalFlagEnum.TicketPurchase)) {
            MySpaceStatus.Enabled
        } else {
            MySpaceStatus.Disabled
        }
    }

    suspend fun fetchAndRememberOperationalFlags() {
        mutableFlags.emit(currentStatus())
        operationalFlagDataSource.loadAll()
        mutableFlags.emit(currentStatus())
    }
}
