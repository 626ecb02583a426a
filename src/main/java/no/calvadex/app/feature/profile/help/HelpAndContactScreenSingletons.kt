/*
 * Keeps one shared composable lambda that shows the help and contact content with inert callbacks
 * and a fixed state.
 */
package no.calvadex.app.feature.profile.help

import androidx.compose.runtime.Composable

object HelpAndContactScreenSingletons {
    /**
     * Created once with the object, so every caller reuses this lambda; every click callback is
     * empty and all three contact-button flags are true.
     */
    val lambda: @Composable () -> Unit =
        {
            helpAndContactContentView(
                onBackClick = {},
                onReportIssueClick = {},
                onContactRuterClick = {},
                onContactPelbeTecClick = {},
                onContactVoiClick = {},
                state =
                    HelpAndContactViewState(
                        showContactPelbeTecButton = true,
                        showContactVoiButton = true,
                        showContactRydeButton = true,
                    ),
            )
        }
}
