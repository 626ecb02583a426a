package no.calvadex.app.feature.travel.drt.trip.bookinginprogress;

import androidx.compose.runtime.internal.StabilityInferred;

import k9.l_2;
import k9.m_2;

public interface BookingInProgressEvent {
    @StabilityInferred(parameters = 1)
    public static final class NavigateBack implements BookingInProgressEvent {
        public static final int STABILITY = 0;

        @l_2
        public static final NavigateBack INSTANCE = new NavigateBack();

        private NavigateBack() {
            // singleton object
        }

        @Override
        public boolean equals(@m_2 Object obj) {
            if (this == obj) {
                return true;
            }
            // Any two NavigateBack values are equal because they carry no state, so hashCode
            // returns a fixed value.
            if (!(obj instanceof NavigateBack)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 146256829;
        }

        @Override
        @l_2
        public String toString() {
            return "NavigateBack";
        }
    }
}
