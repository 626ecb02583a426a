/*
 * Declares InfoAction with one stateless action, ReadMore, used as the singleton INSTANCE.
 */
package no.calvadex.app.feature.travel.drt.info;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface InfoAction {

    @StabilityInferred(parameters = 1)
    public static final class ReadMore implements InfoAction {
        public static final int version = 0;
        @NotNull
        public static final ReadMore INSTANCE = new ReadMore();

        /**
         * Private, so no second instance is made through the constructor.
         */
        private ReadMore() {
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o) {
                return true;
            }
            // Any ReadMore equals any other, as the class has no state.
            if (!(o instanceof ReadMore)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Fixed hash matching the always-true equality for this type.
            return -1882131707;
        }

        @Override
        @NotNull
        public String toString() {
            return "ReadMore";
        }
    }
}
