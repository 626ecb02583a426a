package no.calvadex.app.feature.travel.drt.agreement;

import androidx.compose.runtime.internal.StabilityInferred;

import k9.l_2;
import k9.m_2;

public interface AgreementAction {

	/**
	 * Stateless singleton action; obtain it through INSTANCE, since the constructor is private.
	 */
	@StabilityInferred(parameters = 1)
    public static final class AgreementAccepted implements AgreementAction {
        public static final int version = 0;
        @l_2
        public static final AgreementAccepted INSTANCE = new AgreementAccepted();

        private AgreementAccepted() {
        }

        @Override
        public boolean equals(@m_2 Object o) {
            if (this == o) {
                return true;
            }
            // Any AgreementAccepted equals any other, so the fixed hashCode below stays consistent
            // with equals.
            if (!(o instanceof AgreementAccepted)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -613778025;
        }

        @Override
        @l_2
        public String toString() {
            return "AgreementAccepted";
        }
    }
}
