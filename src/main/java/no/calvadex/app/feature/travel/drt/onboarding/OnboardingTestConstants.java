/*
 * Holds one private string constant, TEST_TAG, set to "onboarding-test".
 */
package no.calvadex.app.feature.travel.drt.onboarding;

import org.jetbrains.annotations.NotNull;

public final class OnboardingTestConstants {
	@NotNull
    private static final java.lang.String TEST_TAG = "onboarding-test";
}
