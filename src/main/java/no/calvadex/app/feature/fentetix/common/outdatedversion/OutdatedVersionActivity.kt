/*
 * Shows the outdated-version screen inside TetTheme, using an optional title and description read
 * from the launching Intent. Callers should build that Intent with createIntent so the extra keys
 * match the ones read in onCreate. The screen's close callback finishes the activity.
 */
package no.calvadex.app.feature.fentetix.common.outdatedversion

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import no.calvadex.app.BaseActivity
import no.renbeto.ds.themes.TetTheme

class OutdatedVersionActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            TetTheme {
                // Either extra may be missing or set to null. In both cases null is passed on to
                // the screen.
                val title = intent.getStringExtra(EXTRA_TITLE)
                val description = intent.getStringExtra(EXTRA_DESCRIPTION)

                OutdatedVersionScreen(
                    title = title,
                    message = description,
                    onCloseScreen = { finish() },
                )
            }
        }
    }

    companion object {
        /**
         * Both texts default to null, so a caller can pass only the context.
         */
        fun createIntent(
            context: Context,
            title: String? = null,
            description: String? = null,
        ): Intent =
            Intent(context, OutdatedVersionActivity::class.java).apply {
                putExtra(EXTRA_TITLE, title)
                putExtra(EXTRA_DESCRIPTION, description)
            }

        private const val EXTRA_TITLE = "extra:Title"
        private const val EXTRA_DESCRIPTION = "extra:Description"
    }
}
