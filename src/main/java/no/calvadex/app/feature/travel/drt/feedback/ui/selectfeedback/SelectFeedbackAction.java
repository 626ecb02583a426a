package no.calvadex.app.feature.travel.drt.feedback.ui.selectfeedback;

import androidx.compose.runtime.internal.StabilityInferred;

import k9.l_2;
import k9.m_2;

public interface SelectFeedbackAction {

    /**
     * Stateless singleton action; code reaches it through INSTANCE because the constructor is
     * private.
     */
    @StabilityInferred(parameters = 1)
    public static final class OnSendFeedback implements SelectFeedbackAction {
        public static final int version = 0;
        @l_2
        public static final OnSendFeedback INSTANCE = new OnSendFeedback();

        private OnSendFeedback() {
        }

        @Override
        public boolean equals(@m_2 Object o) {
            if (this == o) {
                return true;
            }
            // All OnSendFeedback instances are equal, which is why hashCode returns one fixed
            // value.
            if (!(o instanceof OnSendFeedback)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 118955958;
        }

        @Override
        @l_2
        public String toString() {
            return "OnSendFeedback";
        }
    }
}
