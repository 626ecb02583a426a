/*
 * Snapshot the onboarding UI renders: login status and chosen content variant.
 */
package no.calvadex.app.feature.travel.drt.onboarding

internal data class DemandResponsiveTransportOnboardingViewState(
    val isLoggedIn: Boolean,
    val onboardingVariant: OnboardingVariant,
)
