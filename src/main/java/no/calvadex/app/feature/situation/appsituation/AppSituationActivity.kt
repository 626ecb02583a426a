/*
 * Shows a full-screen app situation built from the launching intent's end time and maintenance
 * flag. The flag chooses the ChangeOutcome passed to the screen. On each resume the view model
 * re-checks app state, and a Default event opens DeepLinkActivity. Stopping clears the view
 * model's situation state. Pressing back leaves the app entirely.
 */
package no.calvadex.app.feature.situation.appsituation

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import kotlin.system.exitProcess
import no.calvadex.app.BaseActivity
import no.calvadex.app.common.extensions.observeEffect
import no.calvadex.app.feature.startup.deeplink.DeepLinkActivity
import no.calvadex.lib.api.interceptors.ChangeOutcome
import no.renbeto.ds.themes.TetTheme
import org.koin.androidx.viewmodel.ext.android.viewModel

class AppSituationActivity : BaseActivity() {

    val viewModel: AppSituationViewModel by viewModel()

    // Sends the user to the launcher and terminates the process.
    private fun exitToHome() {
        startActivity(
            Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_HOME)
                .apply {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                },
        )

        finish()
        // The whole process ends after finish, so nothing of the app keeps running behind the
        // launcher.
        exitProcess(status = 0)
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        // Back never returns to an earlier screen; it always exits the app.
        exitToHome()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both values are null when the intent has no extras at all.
        val endTime = intent.extras?.getString(EXTRA_END_TIME)
        val isMaintenanceMode = intent.extras?.getBoolean(EXTRA_IS_MAINTENANCE_MODE)

        setContent {
            TetTheme {
                AppSituationScreen(
                    endTime,
                    if (isMaintenanceMode == true) {
                        // Only an explicit true gives Failed. A missing extras bundle gives null,
                        // and getBoolean gives false for an absent key, so both cases give
                        // Unchanged.
                        ChangeOutcome.Failed
                    } else {
                        ChangeOutcome.Unchanged
                    },
                )
            }
        }
        observeEffect(viewModel.events) {
            when (it) {
                AppSituationState.Default -> {
                    // Opens DeepLinkActivity on top of this one. This activity is not finished
                    // here.
                    startActivity(
                        Intent(this, DeepLinkActivity::class.java),
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so the state is checked again each time the screen returns to the
        // foreground.
        viewModel.checkAppState()
    }

    override fun onStop() {
        super.onStop()

        viewModel.clearSituationState()
    }

    companion object {
        /**
         * These keys are where launching code puts the end-time string and the maintenance boolean
         * that onCreate reads.
         */
        const val EXTRA_END_TIME = "END_TIME"
        const val EXTRA_IS_MAINTENANCE_MODE = "IS_MAINTENANCE_MODE"
    }
}
