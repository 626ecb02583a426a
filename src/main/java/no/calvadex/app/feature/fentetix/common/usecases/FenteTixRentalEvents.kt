/*
 * Relays payment UI events from emitters to collectors through one shared hot flow; collectors
 * that subscribe late never see earlier events.
 */
package no.calvadex.app.feature.fentetix.common.usecases

import app.analytics.fentetix.PaymentUiConstants
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

public class FenteTixRentalEvents {
    /**
     * With no replay, one slot holds an event while collectors are busy, and a further emit
     * suspends.
     */
    private val _events: MutableSharedFlow<PaymentUiConstants> =
        MutableSharedFlow(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.SUSPEND)
    public val sharedEvents: SharedFlow<PaymentUiConstants> = _events.asSharedFlow()

    public suspend fun emitEvent(event: PaymentUiConstants) {
        _events.emit(event)
    }
}
