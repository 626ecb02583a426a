/*
 * Full-screen info activity for a transit time warning. A caller builds its intent with
 * createIntent, which packs a title, a text and an illustration resource id as extras, and
 * onCreate renders them with TransitTimeWarningInfoContent. The close action finishes the
 * activity, and the link action opens a URL read from string resources.
 */
package no.calvadex.app.feature.travel.details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.ui.res.stringResource
import androidx.core.os.bundleOf
import no.calvadex.app.BaseActivity
import no.calvadex.app.R
import no.calvadex.app.common.extensions.openUrl
import no.renbeto.ds.themes.TetTheme

class TransitTimeWarningInfoActivity : BaseActivity() {
    /**
     * These properties are lazy, so the extras are read on first access during composition, after
     * the activity has its intent; a missing value throws at that point and not at construction.
     */
    private val title: String by lazy { readTitleExtra() }
    private val text: String by lazy { readTextExtra() }
    private val illustration: Int by lazy { readIllustrationExtra() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            TetTheme {
                // The URL is resolved during composition and captured by the last click lambda.
                val url = stringResource(R.string.transit_time_warning_info_url)
                TransitTimeWarningInfoContent(
                    title,
                    text,
                    illustration,
                    { finish() },
                    { openUrl(url) },
                )
            }
        }
    }

    /**
     * requireNotNull throws IllegalArgumentException when the intent has no extras or, for
     * strings, no value under the key.
     */
    private fun readTitleExtra(): String =
        requireNotNull(intent.extras?.getString(EXTRA_TITLE))

    private fun readTextExtra(): String =
        requireNotNull(intent.extras?.getString(EXTRA_TEXT))

    private fun readIllustrationExtra(): Int =
        requireNotNull(intent.extras?.getInt(EXTRA_ILLUSTRATION))

    companion object {
        const val EXTRA_TITLE: String = "transitTimeWarningTitle"
        const val EXTRA_TEXT: String = "transitTimeWarningText"
        const val EXTRA_ILLUSTRATION: String = "transitTimeWarningIllustration"

        // Puts all three extras into the intent under the EXTRA keys that the lazy properties read
        // back.
        fun createIntent(
            context: Context,
            title: String,
            text: String,
            illustration: Int,
        ): Intent =
            Intent(context, TransitTimeWarningInfoActivity::class.java).putExtras(
                bundleOf(
                    EXTRA_TITLE to title,
                    EXTRA_TEXT to text,
                    EXTRA_ILLUSTRATION to illustration,
                ),
            )
    }
}
