/*
 * Passes Boolean signals between parts of the app through one shared flow with no replay.
 */
package no.calvadex.app.feature.ticket.control

import org.koin.core.annotation.Single
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

@Single
class TicketControlEvents {
    private val mutableEvents = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val sharedEvents: SharedFlow<Boolean> = mutableEvents.asSharedFlow()

    fun emit(value: Boolean) {
        // tryEmit never suspends, and with no subscribers the value is lost.
        mutableEvents.tryEmit(value)
    }
}
