/*
 * Start-time state for the purchase summary: by default it is loading, changeable and set to start
 * now, with no chosen time and no second-based bounds.
 */
package no.calvadex.app.feature.tickettab.purchase.summary

import java.time.LocalDateTime

data class TicketPurchaseTimeInfo(
    val isLoading: Boolean = true,
    val allowedToChangeStartTime: Boolean = true,
    val startDateTimeTitle: String = "",
    val startDateTimeDescription: String? = "",
    val currentStartTime: LocalDateTime? = null,
    val latestStartTimeSec: Long? = null,
    val minimumStartTimeSec: Long? = null,
    val isStartTimeNow: Boolean = true,
)
