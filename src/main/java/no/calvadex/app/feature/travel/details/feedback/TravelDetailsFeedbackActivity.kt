/*
 * Hosts the trip feedback fragment on a single-container screen and turns the fragment's outcome
 * into this activity's result. onCreate passes a required trip and an optional search string from
 * the intent extras to the fragment as arguments. The fragment later reports back through
 * onFeedbackResult, which sets OK or CANCELED and closes the screen.
 */
package no.calvadex.app.feature.travel.details.feedback

import android.os.Bundle
import androidx.fragment.app.FragmentContainerView
import java.util.Objects
import jn.FeedbackResultListener
import jn.TravelDetailsFeedbackFragment
import jq.Trip
import k2.BundleUtils
import no.calvadex.reise.R
import rg.BaseActivity

class TravelDetailsFeedbackActivity : BaseActivity(), FeedbackResultListener {
    override fun onFeedbackResult(success: Boolean) {
        // Any outcome other than success is reported as RESULT_CANCELED.
        setResult(if (success) RESULT_OK else RESULT_CANCELED)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val rootView = layoutInflater.inflate(R.layout.activity_travel_details_feedback, null, false)
        Objects.requireNonNull(rootView, "rootView")
        setContentView(rootView as FragmentContainerView)

        // Throws IllegalArgumentException when the extras are absent or lack the trip.
        val trip = intent.extras?.getParcelable<Trip>("INTENT_EXTRA_TRIP")
            ?: throw IllegalArgumentException("Missing trip")
        val from = intent.extras?.getString("INTENT_EXTRA_SEARCH")

        val fragment = TravelDetailsFeedbackFragment().apply {
            arguments = BundleUtils.createBundle(
                "TRIP_ARG" to trip,
                "SEARCH_ARG" to from,
            )
        }
        // After recreation the fragment manager restores the earlier fragment, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .apply {
                    add(R.id.fragment_container, fragment)
                    commit()
                }
        }
    }
}
