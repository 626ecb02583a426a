/*
 * Reads the onboarding steps from the launch intent, starts the authentication graph at the first
 * pending step, and passes the full steps object to the graph as start arguments. When the extra
 * is absent the activity shows a toast and closes. When onboarding reports its result, the
 * activity closes and, only on failure, opens the home screen first.
 */
package no.calvadex.app.feature.authentication

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.navigation.fragment.NavHostFragment
import base.BaseActivity
import bundles.putValue
import callbacks.OnBoardingCallback
import localization.getLocalizedString
import no.calvadex.app.feature.authentication.onboarding.OnBoardingProfileSteps
import no.calvadex.app.feature.home.HomeActivity
import no.calvadex.reise.R

/**
 * Hosts the authentication navigation graph, starting at the onboarding step given by the intent extras.
 * Shows an error message and closes when no steps were passed.
 */
class BlockingOnBoardingActivity : BaseActivity(), OnBoardingCallback {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_blocking_onboarding)

        // A null intent or null extras yields null here, just like a missing key, and all three
        // take the toast-and-finish path.
        val onBoardingProfileSteps: OnBoardingProfileSteps? =
            intent?.extras?.getParcelable("INTENT_EXTRA_ON_BOARDING_PROFILE_STEPS")
        // let returns the Unit result of setGraph, which is not null, so the elvis branch runs
        // only when the steps are null.
        onBoardingProfileSteps?.let {
            val navHostFragment = supportFragmentManager.findFragmentById(R.id.blocking_on_boarding_fragment_container)
                    as NavHostFragment
            val graph = navHostFragment.navController
                .navInflater
                .inflate(R.navigation.nav_graph_authentication)

            // Only the first pending step picks the start screen. Because this when is an
            // expression with no else, every ProfileSteps value needs a branch here.
            graph.setStartDestination(
                when (onBoardingProfileSteps.stepsToComplete.first()) {
                    ProfileSteps.Agreement -> R.id.acceptAgreementFragment
                    ProfileSteps.Name -> R.id.nameFragment
                    ProfileSteps.Email -> R.id.emailFragment
                    ProfileSteps.TransferTickets -> R.id.transferTicketsFragment
                },
            )

            // The graph must get its start destination before it is set, because setGraph
            // navigates to it at once with these arguments.
            navHostFragment.navController
                .setGraph(graph, Bundle().apply {
                    putValue("onBoardingProfileSteps", onBoardingProfileSteps)
                    putValue("isBlockingOnBoarding", true)
                })
        } ?: run {
            Toast.makeText(this, getLocalizedString(R.string.general_alert_message), Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    /**
     * Both outcomes close this activity; only an unsuccessful finish also opens HomeActivity.
     */
    override fun onBoardingFinished(successfullyFinishedOnBoarding: Boolean) {
        if (!successfullyFinishedOnBoarding) {
            startActivity(Intent(this, HomeActivity::class.java))
        }

        finish()
    }
}
