/*
 * When an upgrade is reported, waits one second and then opens UpgradeActivity.
 */
package no.calvadex.app.common.android

import android.content.Context
import android.content.Intent
import kotlinx.coroutines.delay
import no.calvadex.app.feature.upgrade.UpgradeActivity
import no.calvadex.lib.api.interceptors.TokenRefresher

class AndroidUpgradeHandler(
    private val context: Context,
) : TokenRefresher {
    override suspend fun onUpgradeRequired() {
        // Suspends without blocking the thread. If the calling coroutine is cancelled during this
        // second, delay throws and the activity is never started.
        delay(1000)
        Intent(context, UpgradeActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .let { context.startActivity(it) }
    }
}
