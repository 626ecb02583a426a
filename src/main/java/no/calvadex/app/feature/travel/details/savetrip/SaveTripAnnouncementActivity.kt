/*
 * Hosts the announcement as a standalone screen, themed with TetTheme, where the button finishes
 * the activity.
 */
package no.calvadex.app.feature.travel.details.savetrip

import android.os.Bundle
import androidx.activity.compose.setContent
import no.calvadex.app.BaseActivity
import no.renbeto.ds.themes.TetTheme

class SaveTripAnnouncementActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // The base activity setup must run before setContent attaches the Compose tree.
        super.onCreate(savedInstanceState)
        setContent {
            TetTheme {
                SaveTripAnnouncementContent(
                    onClose = { finish() },
                )
            }
        }
    }
}
