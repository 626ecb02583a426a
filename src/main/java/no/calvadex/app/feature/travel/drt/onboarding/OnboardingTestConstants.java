package no.calvadex.app.feature.travel.drt.onboarding;

import k9.l_2;

public final class OnboardingTestConstants {
	/**
	 * Private constant; anything matching this tag must use the same literal string.
	 */
	@l_2
    private static final java.lang.String TEST_TAG = "onboarding-test";
}
