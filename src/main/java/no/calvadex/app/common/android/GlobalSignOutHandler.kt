/*
 * Answers a global sign-out by relaunching the home screen with a globalSignOut extra set to true.
 */
package no.calvadex.app.common.android

import android.content.Context
import android.content.Intent
import no.calvadex.app.feature.home.HomeScreenActivity
import no.calvadex.lib.api.interceptors.TokenProvider

class GlobalSignOutHandler(private val context: Context) : TokenProvider {
    override suspend fun onGlobalSignOut() {
        val intent = Intent(context, HomeScreenActivity::class.java).apply {
            putExtra("globalSignOut", true)
            // CLEAR_TASK only works alongside NEW_TASK, and together they discard the existing
            // back stack.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
