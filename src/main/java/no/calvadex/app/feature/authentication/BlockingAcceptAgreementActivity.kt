/*
 * Shows the authentication navigation graph starting at the agreement step, wrapped in TetTheme
 * and a top bar state provider, and sets it as content in onCreate. When the nav host reports
 * completion through routeAfterAgreement, the activity always finishes. HomeScreenActivity is
 * started first only when the result is not confirmed.
 */
package no.calvadex.app.feature.authentication

import android.content.Intent
import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.navigation.compose.rememberNavController

import no.calvadex.app.BaseActivity
import no.calvadex.app.feature.home.HomeScreenActivity
import no.calvadex.app.feature.recruitment.LocalTopBarState
import no.calvadex.app.feature.recruitment.rememberTopBarState
import no.renbeto.ds.themes.TetTheme

/**
 * Shows the authentication navigation host starting at [AuthRoute.AcceptAgreement].
 *
 * Provides the top bar state from [rememberTopBarState] through [LocalTopBarState].
 */
class BlockingAcceptAgreementActivity : BaseActivity() {

    /**
     * Opens [HomeScreenActivity] unless [isConfirmed] is true, then closes this activity.
     */
    private fun routeAfterAgreement(isConfirmed: Boolean) {
        // For a confirmed result nothing new is started, so closing leaves the user on whatever
        // screen is below this one.
        if (!isConfirmed) {
            startActivity(Intent(this, HomeScreenActivity::class.java))
        }
        // finish runs on both branches, so this activity never stays open after the flow reports
        // completion.
        finish()
    }

    @Composable
    private fun contentRoot() {
        TetTheme {
            agreementScaffold()
        }
    }

    @Composable
    private fun agreementScaffold() {
        // The state is created once here and provided around the nav host, so every destination
        // reads the same top bar state through LocalTopBarState.
        CompositionLocalProvider(
            LocalTopBarState provides rememberTopBarState(),
        ) {
            acceptAgreementContent()
        }
    }

    @Composable
    private fun acceptAgreementContent() {
        // rememberNavController keeps the same controller across recompositions.
        // ::routeAfterAgreement passes the flow's completion flag back to this activity.
        AuthNavHost(
            modifier = Modifier
                .fillMaxSize()
                .background(TetTheme.colors.background.primary),
            navController = rememberNavController(),
            activity = this,
            onAuthenticationFinished = ::routeAfterAgreement,
            startDestination = AuthRoute.AcceptAgreement(false, true),
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            contentRoot()
        }
    }
}
