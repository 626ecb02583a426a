package no.calvadex.app.feature.startup.onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

/**
 * Callbacks and content lambdas are held as single shared instances, so each call passes the same
 * references.
 */
object OnboardingScreenSingletons {
    val pagerItemLambda: @Composable (PagerScope, Int) -> Unit = { pager, page ->
        pagerItem(pager, page)
    }

    private val noOp5: () -> Unit = {
        // No-op
    }

    private val noOp4: () -> Unit = {
        // No-op
    }

    val buttonRowLambda: @Composable () -> Unit = { buttonRow() }

    private val noOp3: () -> Unit = {
        // No-op
    }

    private val noOp1: () -> Unit = {
        // No-op
    }

    private val noOp2: () -> Unit = {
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
            // Both callbacks do nothing, so this renders the screen without reacting to its
            // actions.
            OnboardingScreen(noOp4, noOp5)
        }
    }

    @Composable
    private fun buttonColumn() {
        // Buttons stack with 16 dp spacing, and their clicks are no-ops.
        Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
            OnboardingNextButton(onClick = noOp3)
            OnboardingSignInButton(onClick = noOp1)
            OnboardingSkipActionButton(enabled = true, alpha = 1f, onClick = noOp2)
        }
    }
}
