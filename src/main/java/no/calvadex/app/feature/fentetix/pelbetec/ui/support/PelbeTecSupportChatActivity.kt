/*
 * Hosts the support chat screen for one rental, whose id arrives as an intent extra under
 * RENTAL_ID. Back navigation simply finishes the activity.
 */
package no.calvadex.app.feature.fentetix.pelbetec.ui.support

import android.os.Bundle
import androidx.activity.compose.setContent
import no.calvadex.app.BaseActivity
import no.renbeto.ds.themes.TetTheme

class PelbeTecSupportChatActivity : BaseActivity() {
    /**
     * Read lazily, so a missing extra throws IllegalArgumentException on first access, which
     * happens while the content set in onCreate is composed.
     */
    val rentalId by lazy {
        intent.getStringExtra(RENTAL_ID)
            ?: throw IllegalArgumentException("Rental ID can not be null")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            TetTheme {
                PelbeTecSupportChatScreen(rentalId = rentalId, onBackClick = { finish() })
            }
        }
    }

    companion object {
        const val RENTAL_ID = "rentalId"
    }
}
