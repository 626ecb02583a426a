/*
 * Shows a blocking upgrade screen. onCreate puts the themed UpgradeScreen into the window, and its
 * button starts the store intent built by getPlayStoreIntent. Pressing back does not return to an
 * earlier screen; it sends the user to the home screen and ends the process.
 */
package no.calvadex.app.feature.upgrade

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import kotlin.system.exitProcess
import no.calvadex.app.BaseActivity
import no.calvadex.app.common.extensions.getPlayStoreIntent
import no.renbeto.ds.themes.TetTheme

class UpgradeActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            renderContent(activity = this)
        }
    }

    override fun onBackPressed() {
        this.exitApp()
    }

    private fun exitApp() {
        val homeIntent = Intent(Intent.ACTION_MAIN)

        homeIntent.apply {
            addCategory(Intent.CATEGORY_HOME)
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        }

        startActivity(homeIntent)
        finish()
        // Ending the process after finish() means the next launch starts the app from scratch
        // rather than resuming it.
        exitProcess(0)
    }
}


@Composable
private fun renderContent(
    activity: UpgradeActivity
) {
    TetTheme {
        renderUpgradeScreen(activity = activity)
    }
}

@Composable
private fun renderUpgradeScreen(
    activity: UpgradeActivity
) {
    UpgradeScreen(
        onClick = {
            activity.openStore()
        }
    )
}

private fun UpgradeActivity.openStore() {
    this.startActivity(
        getPlayStoreIntent(
            context = this
        )
    )
}
