/*
 * Shows details about a favourite line in a full-screen Compose UI. createIntent puts a
 * DepartureDetails into the intent extras under DEPARTURE_DETAILS_KEY, and the activity reads it
 * back lazily, the first time the screen is composed in onCreate. Closing the screen finishes the
 * activity.
 */
package no.calvadex.app.feature.favoriteline

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.setContent
import androidx.core.os.bundleOf
import no.calvadex.app.BaseActivity
import travel.model.DepartureDetails
import no.renbeto.ds.themes.TetTheme

class FavoriteLineInfoActivity : BaseActivity() {
    /**
     * Because the value is lazy, a missing or wrong extra only fails when composition first reads
     * it, not when the activity is created.
     */
    private val departureDetails: DepartureDetails by lazy {
        val extras = intent.extras
        // The typed getParcelable overload only exists from API 33
        val parcelable: Parcelable? =
            if (extras == null) {
                null
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                extras.getParcelable(DEPARTURE_DETAILS_KEY, Parcelable::class.java)
            } else {
                @Suppress("DEPRECATION")
                extras.getParcelable(DEPARTURE_DETAILS_KEY)
            }
        // requireNotNull throws IllegalArgumentException when there are no extras or the key is
        // absent, and the cast throws ClassCastException if the stored Parcelable is some other
        // type.
        requireNotNull(parcelable) as DepartureDetails
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            TetTheme {
                FavoriteLineInfoScreen(
                    departureDetails = departureDetails,
                    onClose = {
                        finish()
                    },
                )
            }
        }
    }

    companion object {
        /**
         * The writer in createIntent and the reader above must both use this exact key.
         */
        const val DEPARTURE_DETAILS_KEY = "departureDetails"

        fun createIntent(
            context: Context,
            departureDetails: DepartureDetails,
        ): Intent {
            // bundleOf stores the DepartureDetails as a Parcelable, which is the form the lazy
            // reader expects.
            val bundle =
                bundleOf(
                    DEPARTURE_DETAILS_KEY to departureDetails,
                )
            return Intent(context, FavoriteLineInfoActivity::class.java).apply {
                putExtras(bundle)
            }
        }
    }
}
