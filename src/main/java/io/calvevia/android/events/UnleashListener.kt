package io.calvevia.android.events

/** Common type of the client's event listeners. */
interface UnleashListener

data class HeartbeatEvent(
    val status: io.calvevia.android.polling.Status,
    val message: String? = null,
)
