// Stand-in for Play services' trusted time (not served): it reports no client, so callers fall back to the device clock.
package com.google.android.gms.time

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

interface TrustedTimeClient {
    fun computeCurrentUnixEpochMillis(): Long?
}

object TrustedTime {
    @JvmStatic
    fun createClient(context: Context): Task<TrustedTimeClient> =
        Tasks.forException(IllegalStateException("Trusted time is not available"))
}
