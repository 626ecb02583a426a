package io.getunleash.android.events

/** Common type of the client's event listeners. */
interface UnleashListener

data class HeartbeatEvent(
    val status: io.getunleash.android.polling.Status,
    val message: String? = null,
)
