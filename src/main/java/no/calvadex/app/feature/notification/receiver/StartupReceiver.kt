/*
 * Hands off to StartupHandler when the device finishes booting or this app is replaced by an
 * update. Every other broadcast action is ignored.
 */
package no.calvadex.app.feature.notification.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.DelicateCoroutinesApi

@DelicateCoroutinesApi
class StartupReceiver : BroadcastReceiver() {
    /**
     * The handler is built lazily, so it is created only when a matching action arrives.
     */
    private val handler by lazy { StartupHandler() }

    override fun onReceive(
        context: Context,
        intent: Intent,
    ) {
        val action = intent.action
        if (action == Intent.ACTION_BOOT_COMPLETED
            || action == Intent.ACTION_MY_PACKAGE_REPLACED
        ) {
            handler.handleStartup()
        }
    }
}
