package no.calvadex.app.common.time

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onStart

interface TimeService {
    val accuracy: StateFlow<Boolean>

    suspend fun calculateDeviceTimeAccuracy()

    suspend fun getCurrentTimeMillis(): Long

    /** Checks the device time once, then follows whether it is accurate. */
    fun observeTimeWarning(): Flow<Boolean> = accuracy.onStart { calculateDeviceTimeAccuracy() }
}
