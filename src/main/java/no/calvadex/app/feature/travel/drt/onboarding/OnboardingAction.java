/*
 * Declares OnboardingAction with two stateless actions, OnboardingFinished and
 * OpenAuthenticationActivity, each a singleton reached through INSTANCE; equality, hashing and
 * toString are fixed per class, so the two never compare equal to each other.
 */
package no.calvadex.app.feature.travel.drt.onboarding;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface OnboardingAction {

    @StabilityInferred(parameters = 1)
    public static final class OnboardingFinished implements OnboardingAction {
        public static final int version = 0;
        @NotNull
        public static final OnboardingFinished INSTANCE = new OnboardingFinished();

        /**
         * Private, leaving INSTANCE as the only instance code can make.
         */
        private OnboardingFinished() {
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o) {
                return true;
            }
            // Instances of other action types, including OpenAuthenticationActivity, return false
            // here.
            if (!(o instanceof OnboardingFinished)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Constant hash matching the equality that holds for every instance of this class.
            return 1360582969;
        }

        @Override
        @NotNull
        public String toString() {
            return "OnboardingFinished";
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class OpenAuthenticationActivity implements OnboardingAction {
        public static final int version = 0;
        @NotNull
        public static final OpenAuthenticationActivity INSTANCE = new OpenAuthenticationActivity();

        /**
         * Same pattern: the private constructor leaves INSTANCE as the one value.
         */
        private OpenAuthenticationActivity() {
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o) {
                return true;
            }
            // Only an OpenAuthenticationActivity matches; there is no state to compare.
            if (!(o instanceof OpenAuthenticationActivity)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -1333240291;
        }

        @Override
        @NotNull
        public String toString() {
            return "OpenAuthenticationActivity";
        }
    }
}
