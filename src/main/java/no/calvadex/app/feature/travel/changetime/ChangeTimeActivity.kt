/*
 * Shows a screen for picking a new travel time and trip time mode, then hands the choice back to
 * the caller as an activity result. Callers build the launch intent with createIntent, which
 * stores both values as serializable extras. The activity reads them back lazily when the
 * composable content first needs them. The Compose functions live in the companion and receive the
 * activity explicitly, which lets them reach its private fields. Confirming a change returns a
 * ChangeTimeResult under EXTRA_RESULT with RESULT_OK, while closing just finishes.
 */
package no.calvadex.app.feature.travel.changetime

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import java.io.Serializable
import java.time.LocalDateTime
import java.util.Objects
import no.calvadex.app.BaseActivity
import no.calvadex.lib.data.travel.TripTimeMode
import no.calvadex.lib.util.deviceinfo.DeviceInfo
import no.renbeto.ds.themes.TetTheme
import org.koin.android.ext.android.inject

class ChangeTimeActivity : BaseActivity() {
    companion object {
        private const val EXTRA_TRAVEL_PLAN = "extra_travel_plan"
        private const val EXTRA_SELECTED_DATE = "extra_selected_date"

        /**
         * Public key under which callers find the ChangeTimeResult in the returned intent.
         */
        const val EXTRA_RESULT = "extra_result"

        /**
         * Both extras are required: readSelectedDate and readTravelPlan throw if either is missing
         * when the screen first composes.
         */
        fun createIntent(
            context: Context,
            travelDateTime: LocalDateTime,
            travelPlan: TripTimeMode,
        ): Intent {
            return Intent(context, ChangeTimeActivity::class.java).apply {
                putExtra(EXTRA_SELECTED_DATE, travelDateTime)
                putExtra(EXTRA_TRAVEL_PLAN, travelPlan)
            }
        }

        @Composable
        private fun ActivityContent(activity: ChangeTimeActivity) {
            TetTheme {
                ChangeTimeContent(activity)
            }
        }

        @Composable
        private fun ChangeTimeContent(activity: ChangeTimeActivity) {
            // is24Hour is taken from deviceInfo.isSupported() as it stands, while time and plan
            // come from the lazily read extras.
            ChangeTimeScreen(
                is24Hour = activity.deviceInfo.isSupported(),
                time = activity.selectedDate,
                plan = activity.travelPlan,
                onCloseClicked = {
                    closeActivity(activity)
                },
                onTimeChanged = { newSelectedDate, newSelectedTravelPlan ->
                    returnResult(activity, newSelectedDate, newSelectedTravelPlan)
                },
            )
        }

        /**
         * Finishes without setting a result, so the caller receives Activity.RESULT_CANCELED and
         * no data.
         */
        private fun closeActivity(activity: ChangeTimeActivity) {
            activity.finish()
        }

        private fun returnResult(
            activity: ChangeTimeActivity,
            newSelectedDate: LocalDateTime,
            newSelectedTravelPlan: TripTimeMode,
        ) {
            with(activity) {
                val returnIntent = Intent()
                returnIntent.putExtra(
                    EXTRA_RESULT,
                    ChangeTimeResult(
                        dateTime = newSelectedDate,
                        travelPlan = newSelectedTravelPlan,
                    ),
                )
                // The result has to be set before finish so that it is delivered to the caller.
                setResult(Activity.RESULT_OK, returnIntent)
                finish()
            }
        }

        /**
         * Android 13 and later use the typed getSerializable overload, and older versions use the
         * deprecated one. In either case a null bundle or a missing key makes requireNotNull throw
         * IllegalArgumentException. A value of another type fails the cast with
         * ClassCastException.
         */
        private fun readSelectedDate(activity: ChangeTimeActivity) =
            requireNotNull(
                activity
                    .intent
                    .extras
                    ?.let { bundle ->
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            bundle.getSerializable(EXTRA_SELECTED_DATE, Serializable::class.java)
                        } else {
                            @Suppress("DEPRECATION")
                            bundle.getSerializable(EXTRA_SELECTED_DATE).takeIf {
                                Objects.nonNull(it)
                            }
                        }
                    },
            ) as LocalDateTime

        /**
         * Mirrors readSelectedDate for the travel plan, so the same missing-extra and cast
         * failures apply.
         */
        private fun readTravelPlan(activity: ChangeTimeActivity) =
            requireNotNull(
                activity
                    .intent
                    .extras
                    ?.let { bundle ->
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            bundle.getSerializable(EXTRA_TRAVEL_PLAN, Serializable::class.java)
                        } else {
                            @Suppress("DEPRECATION")
                            bundle.getSerializable(EXTRA_TRAVEL_PLAN).takeIf { Objects.nonNull(it) }
                        }
                    },
            ) as TripTimeMode
    }

    /**
     * Resolved from Koin on first access rather than at construction.
     */
    private val deviceInfo by inject<DeviceInfo>()

    /**
     * Lazy so the intent is parsed at most once and only after the activity is attached, which
     * here means on first composition.
     */
    private val selectedDate by lazy { readSelectedDate(this) }
    private val travelPlan by lazy { readTravelPlan(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Composing ActivityContent makes the first reads of selectedDate and travelPlan, and
        // those reads trigger the extra parsing.
        setContent {
            ActivityContent(this)
        }
    }
}
