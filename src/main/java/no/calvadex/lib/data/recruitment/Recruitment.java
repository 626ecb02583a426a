/*
 * Describes the mutable state that decides when recruitment surveys are offered: the survey
 * segments, when they were last shown, and whether they were dismissed or completed. DefaultImpls
 * lets Java callers use the Kotlin default-argument forms of the two boolean setters.
 */
package no.calvadex.lib.data.recruitment;

import recruitment.RecruitmentSegment;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface Recruitment {
    @NotNull
    List<RecruitmentSegment> getSurveys();

    void setSurveys(@NotNull List<? extends RecruitmentSegment> surveys);

    /**
     * Stored as a long; the interface does not fix its unit.
     */
    long getLastShownAt();

    void setLastShownAt(long lastShownAt);

    boolean isDismissed();

    void setDismissed(boolean dismissed);

    boolean isCompleted();

    void setCompleted(boolean completed);

    // Static helpers for calls that rely on default argument values
    final class DefaultImpls {
        /**
         * In the Kotlin default-argument convention, bits set in mask mark parameters that take
         * their default instead of the value passed. The work is handed to RecruitmentDefaults.
         */
        public static void setDismissed$default(Recruitment recruitment, boolean dismissed, int mask, Object marker) {
            RecruitmentDefaults.setDismissed$default(recruitment, dismissed, mask, marker);
        }

        public static void setCompleted$default(Recruitment recruitment, boolean completed, int mask, Object marker) {
            RecruitmentDefaults.setCompleted$default(recruitment, completed, mask, marker);
        }
    }
}
