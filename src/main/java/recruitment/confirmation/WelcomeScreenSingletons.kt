/*
 * Stores the welcome screen as a composable lambda with a fixed title and a do-nothing back
 * callback.
 */
package recruitment.confirmation

import androidx.compose.runtime.Composable

internal object WelcomeScreenSingletons{

    private fun noOpWelcomeCallback() = Unit

    val welcomeContent: @Composable () -> Unit = {
        EarlyAccessFeatureWelcomeScreen(title = "Voi pilot", onNavigateBack = ::noOpWelcomeCallback)
    }

}
