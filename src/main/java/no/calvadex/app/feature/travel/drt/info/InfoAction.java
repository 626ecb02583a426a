package no.calvadex.app.feature.travel.drt.info;

import androidx.compose.runtime.internal.StabilityInferred;

import k9.l_2;
import k9.m_2;

public interface InfoAction {

    /**
     * Singleton action with no state; obtain it through INSTANCE.
     */
    @StabilityInferred(parameters = 1)
    public static final class ReadMore implements InfoAction {
        public static final int version = 0;
        @l_2
        public static final ReadMore INSTANCE = new ReadMore();

        private ReadMore() {
        }

        @Override
        public boolean equals(@m_2 Object o) {
            if (this == o) {
                return true;
            }
            // Every ReadMore equals every other, so the constant hashCode agrees with equals.
            if (!(o instanceof ReadMore)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -1882131707;
        }

        @Override
        @l_2
        public String toString() {
            return "ReadMore";
        }
    }
}
