/*
 * Holds three ready-made composable lambdas for the onboarding: the long variant, the short
 * variant, and a single page. Every callback in them is an empty lambda, so they render the
 * content without wiring it to any navigation.
 */
package no.calvadex.app.feature.travel.drt.onboarding

import androidx.compose.runtime.Composable
import no.calvadex.app.feature.travel.drt.onboarding.OnboardingVariant.LongOnboardingVariant
import no.calvadex.app.feature.travel.drt.onboarding.OnboardingVariant.ShortOnboardingVariant

internal object DemandResponsiveTransportOnboardingComposables {
    /**
     * This lambda and the next both pass fullBleed as false. Their empty next, back and step
     * callbacks mean nothing outside the content reacts to those actions.
     */
    val screenLambda: @Composable () -> Unit =
        @Composable {
            DemandResponsiveTransportOnboardingContent(
                variant = LongOnboardingVariant,
                fullBleed = false,
                onNextClicked = {},
                onBackClicked = {},
                onStepChanged = {},
            )
        }

    val modalLambda: @Composable () -> Unit =
        @Composable {
            // The short variant takes its own logging callback for the more-information action,
            // which is also left empty here.
            DemandResponsiveTransportOnboardingContent(
                variant = ShortOnboardingVariant(
                    logMoreInformationClicked = {},
                ),
                fullBleed = false,
                onNextClicked = {},
                onBackClicked = {},
                onStepChanged = {},
            )
        }

    // Shows only the first screen of the long variant.
    val previewLambda: @Composable () -> Unit =
        @Composable {
            // Index 0 requires screens to be non-empty; an empty list would throw when composed.
            DemandResponsiveTransportOnboardingPage(LongOnboardingVariant.screens[0])
        }
}
