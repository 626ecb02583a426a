/*
 * Keeps onboarding composable lambdas and click handlers as object-level values, so every caller
 * gets the same instances on each use. The pager lambda renders content from the page index alone.
 * The row and column lambdas render onboarding controls, and every callback wired into them does
 * nothing.
 */
package no.calvadex.app.feature.startup.onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

object OnboardingScreenSingletons {
    /**
     * The PagerScope is passed through, but pagerItem uses only the page index.
     */
    val pagerItemLambda: @Composable (PagerScope, Int) -> Unit = { pager, page ->
        pagerItem(pager, page)
    }

    /**
     * Handlers are stored values rather than new lambdas, so recompositions receive identical
     * instances.
     */
    private val onLoginNoOp: () -> Unit = {
        // No-op
    }

    private val onSkipNoOp: () -> Unit = {
        // No-op
    }

    val buttonRowLambda: @Composable () -> Unit = { buttonRow() }

    private val onNextNoOp: () -> Unit = {
        // No-op
    }

    private val onSignInNoOp: () -> Unit = {
        // No-op
    }

    private val onSkipButtonNoOp: () -> Unit = {
        // No-op
    }

    val buttonColumnLambda: @Composable () -> Unit = { buttonColumn() }

    @Composable
    private fun pagerItem(pager: PagerScope, page: Int) {
        OnboardingPagerContent(page)
    }

    @Composable
    private fun buttonRow() {
        Column {
            OnboardingScreen(onSkipNoOp, onLoginNoOp)
        }
    }

    @Composable
    private fun buttonColumn() {
        Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
            OnboardingNextButton(onClick = onNextNoOp)
            OnboardingSignInButton(onClick = onSignInNoOp)
            // The skip button is always enabled and fully opaque here.
            OnboardingSkipActionButton(enabled = true, alpha = 1f, onClick = onSkipButtonNoOp)
        }
    }
}
