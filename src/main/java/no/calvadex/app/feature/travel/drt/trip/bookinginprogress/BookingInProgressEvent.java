/*
 * Event type for the booking-in-progress screen; its one shown case, NavigateBack, is a singleton
 * that carries no data.
 */
package no.calvadex.app.feature.travel.drt.trip.bookinginprogress;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BookingInProgressEvent {
    @StabilityInferred(parameters = 1)
    public static final class NavigateBack implements BookingInProgressEvent {
        public static final int STABILITY = 0;

        @NotNull
        public static final NavigateBack INSTANCE = new NavigateBack();

        private NavigateBack() {
            // singleton object
        }

        /**
         * Every NavigateBack counts as equal to every other, which matches the constant hashCode,
         * so the event behaves as a value with no fields.
         */
        @Override
        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof NavigateBack)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Fixed hash that stays consistent with equals, because all instances are treated
            // alike.
            return 146256829;
        }

        @Override
        @NotNull
        public String toString() {
            return "NavigateBack";
        }
    }
}
