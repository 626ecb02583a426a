package no.calvadex.app.feature.fentetix.common.ageverification

import di.SingleInstance
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Event bus without replay; the one-entry extra buffer lets emit return without suspending
 * while subscribers are still collecting.
 */
@SingleInstance
class AgeVerificationEventBus {
    /**
     * With no subscriber, an emitted event is dropped. When a slow subscriber leaves the single
     * slot full, emit suspends.
     */
    private val mutableEvents = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val events: SharedFlow<String> = mutableEvents.asSharedFlow()

    suspend fun emit(event: String) {
        mutableEvents.emit(event)
    }
}
