package no.calvadex.app.feature.travel.drt.onboarding;

import androidx.compose.runtime.internal.StabilityInferred;

import k9.l_2;
import k9.m_2;

/**
 * Two stateless actions, each a singleton reached through INSTANCE.
 */
public interface OnboardingAction {

    @StabilityInferred(parameters = 1)
    public static final class OnboardingFinished implements OnboardingAction {
        public static final int version = 0;
        @l_2
        public static final OnboardingFinished INSTANCE = new OnboardingFinished();

        private OnboardingFinished() {
        }

        @Override
        public boolean equals(@m_2 Object o) {
            if (this == o) {
                return true;
            }
            // The type check alone decides equality, because the object has no fields.
            if (!(o instanceof OnboardingFinished)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // A fixed value stays consistent with equals, since all instances are equal.
            return 1360582969;
        }

        @Override
        @l_2
        public String toString() {
            return "OnboardingFinished";
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class OpenAuthenticationActivity implements OnboardingAction {
        public static final int version = 0;
        @l_2
        public static final OpenAuthenticationActivity INSTANCE = new OpenAuthenticationActivity();

        private OpenAuthenticationActivity() {
        }

        @Override
        public boolean equals(@m_2 Object o) {
            if (this == o) {
                return true;
            }
            // Same rule as OnboardingFinished: any OpenAuthenticationActivity equals any other.
            if (!(o instanceof OpenAuthenticationActivity)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // This hash differs from OnboardingFinished's, and equality never crosses the two
            // types.
            return -1333240291;
        }

        @Override
        @l_2
        public String toString() {
            return "OpenAuthenticationActivity";
        }
    }
}
