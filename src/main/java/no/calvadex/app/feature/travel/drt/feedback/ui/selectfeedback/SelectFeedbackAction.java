/*
 * Declares SelectFeedbackAction with a single stateless action, OnSendFeedback, shared through its
 * INSTANCE singleton.
 */
package no.calvadex.app.feature.travel.drt.feedback.ui.selectfeedback;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SelectFeedbackAction {

    @StabilityInferred(parameters = 1)
    public static final class OnSendFeedback implements SelectFeedbackAction {
        public static final int version = 0;
        @NotNull
        public static final OnSendFeedback INSTANCE = new OnSendFeedback();

        /**
         * Hidden constructor keeps INSTANCE as the sole value callers obtain.
         */
        private OnSendFeedback() {
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o) {
                return true;
            }
            // The type check is enough for equality; there are no fields to compare.
            if (!(o instanceof OnSendFeedback)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Constant hash, so all equal instances hash alike, as equals requires.
            return 118955958;
        }

        @Override
        @NotNull
        public String toString() {
            return "OnSendFeedback";
        }
    }
}
