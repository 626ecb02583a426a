/*
 * Passes system locale-change broadcasts to a LocaleManager.
 */
package no.calvadex.app.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * BroadcastReceiver that listens for system locale changes.
 */
class LocaleChangedReceiver : BroadcastReceiver() {
    /**
     * Created on first use, so a broadcast that never matches creates none.
     */
    private val localeManager: LocaleManager by lazy { LocaleManager() }

    override fun onReceive(context: Context, intent: Intent) {
        // Any other action is ignored.
        when (intent.action) {
            Intent.ACTION_LOCALE_CHANGED -> {
                localeManager.onLocaleChanged()
            }
        }
    }
}
