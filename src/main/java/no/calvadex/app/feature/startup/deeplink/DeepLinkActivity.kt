/*
 * Routes an incoming launch intent to the right screen. It first logs a shortcut launch when the
 * extras name a known ShortcutType. It then opens the startup flow if the user is not logged in,
 * or the home screen if they are. Both routes start a cleared task and pass the incoming data URI
 * under DATA_URI_RECEIVED. onCreate fixes this order: log first, then open exactly one
 * destination.
 */
package no.calvadex.app.feature.startup.deeplink

import android.app.ActivityOptions
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import java.util.Locale
import no.calvadex.app.BaseActivity
import no.calvadex.app.R
import no.calvadex.app.component.shortcuts.ShortcutType
import no.calvadex.app.feature.home.HomeScreenActivity
import no.calvadex.app.feature.startup.StartupActivity
import no.calvadex.app.logShortcutLaunch
import no.calvadex.core.analytics.AnalyticsClient
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

@Suppress("Unused")
class DeepLinkActivity : BaseActivity() {

    /**
     * startupCompleted is fixed when the view model is built, so onCreate reads a value taken at
     * creation.
     */
    val startupViewModel by viewModel<StartupViewModel>()
    val analyticsTracker by inject<AnalyticsClient>()

    private fun handleShortcutIntent() {
        // Missing extras, a missing shortcut string or an unmatched name all log nothing. For
        // example, "abc" matches a constant named ABC.
        intent.extras?.let { extras ->
            val shortcutName = extras.getString("arg_param_type_from_shortcut", null)

            // Case-insensitive lookup of the shortcut type by its enum name
            val type: ShortcutType? = shortcutName?.let { params ->
                ShortcutType::class.java.enumConstants?.firstOrNull { type ->
                    type.name.lowercase(Locale.ROOT) == params.lowercase(Locale.ROOT)
                }
            }

            type?.let {
                analyticsTracker.logShortcutLaunch(
                    shortcutType = it
                )
            }
        }
    }

    private fun openStartupScreen() {
        // NEW_TASK with CLEAR_TASK makes the startup screen the root of a fresh task, so back does
        // not return here.
        val startupScreenIntent = Intent(this, StartupActivity::class.java).also {
            it.putExtra(DATA_URI_RECEIVED, intent.data)
            it.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK or
                    Intent.FLAG_ACTIVITY_NO_ANIMATION
            )
        }

        startActivity(startupScreenIntent)
    }

    private fun openHomeScreen() {
        // The copy keeps the incoming action, data and extras, and only the target component
        // changes.
        val homeScreenIntent = Intent(intent).also {
            it.component = ComponentName(
                this,
                HomeScreenActivity::class.java
            )

            // When its marker is present, each of these checks copies all incoming extras onto the
            // outgoing intent again.
            if (intent.extras?.getString("arg_param_type_from_shortcut", null) != null) {
                it.putExtras(intent)
            }

            if (intent.extras?.getBoolean("open_purchase_ticket_from_widget_args", false) == true) {
                it.putExtras(intent)
            }

            if (intent.extras?.getBoolean("open_app_from_widget_ARGS", false) == true) {
                it.putExtras(intent)
            }

            it.putExtra(DATA_URI_RECEIVED, intent.data)
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        // The home route fades in, while the startup route suppresses animation with NO_ANIMATION.
        this.startActivity(
            homeScreenIntent,
            ActivityOptions.makeCustomAnimation(
                this,
                android.R.anim.fade_in,
                android.R.anim.fade_out
            ).toBundle()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_deep_link)

        handleShortcutIntent()

        // Returning here means the home screen is never opened for a user who is not logged in.
        if (!startupViewModel.startupCompleted) {
            openStartupScreen()
            return
        }

        openHomeScreen()
    }

    companion object {
        /**
         * Whatever reads this extra must use this exact string, spelling included.
         */
        const val DATA_URI_RECEIVED: String = "data_uri_recieved"
    }
}
