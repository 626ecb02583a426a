/*
 * Defines AgreementAction with one action, AgreementAccepted, a stateless singleton reached
 * through INSTANCE.
 */
package no.calvadex.app.feature.travel.drt.agreement;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AgreementAction {

	@StabilityInferred(parameters = 1)
    public static final class AgreementAccepted implements AgreementAction {
        public static final int version = 0;
        @NotNull
        public static final AgreementAccepted INSTANCE = new AgreementAccepted();

        /**
         * Private, so INSTANCE is the only instance that code can create.
         */
        private AgreementAccepted() {
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o) {
                return true;
            }
            // Any AgreementAccepted counts as equal, since it carries no state.
            if (!(o instanceof AgreementAccepted)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Fixed value, consistent with equals treating all instances as one.
            return -613778025;
        }

        @Override
        @NotNull
        public String toString() {
            return "AgreementAccepted";
        }
    }
}
