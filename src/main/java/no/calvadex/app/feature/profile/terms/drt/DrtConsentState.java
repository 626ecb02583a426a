/*
 * Declares a state type with one nested variant, a singleton whose equality and hash do not depend
 * on object identity.
 */
package no.calvadex.app.feature.profile.terms.drt;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DrtConsentState {
    @StabilityInferred(parameters = 1)
    final class ShowRemovedConsentScreen implements DrtConsentState {
        public static final int stabilityParameters = 0;
        @NotNull
        public static final DrtConsentState.ShowRemovedConsentScreen instance = new DrtConsentState.ShowRemovedConsentScreen();

        /**
         * The private constructor means only code inside this class can create instances, and the
         * shown code creates just the instance field.
         */
        private ShowRemovedConsentScreen() {
        }

        @Override
        @NotNull
        public String toString() {
            return "ShowRemovedConsentScreen";
        }

        @Override
        public int hashCode() {
            // A constant hash keeps equal objects hashing alike, because equals accepts every
            // instance of this class.
            return -1230765024;
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            } else {
                return !(other instanceof DrtConsentState.ShowRemovedConsentScreen) ? false : true;
            }
        }
    }
}
