package no.calvadex.lib.data.recruitment;

/**
 * The default arguments of {@link Recruitment}'s setters, written from their callers: the recruitment
 * use case calls {@code setCompleted()} and {@code setDismissed()} with no value to mark the flag,
 * so a value left out (the mask's first bit set) is true.
 */
final class RecruitmentDefaults {
    private RecruitmentDefaults() {
    }

    static void setDismissed$default(Recruitment recruitment, boolean dismissed, int mask, Object marker) {
        if ((mask & 1) != 0) {
            dismissed = true;
        }
        recruitment.setDismissed(dismissed);
    }

    static void setCompleted$default(Recruitment recruitment, boolean completed, int mask, Object marker) {
        if ((mask & 1) != 0) {
            completed = true;
        }
        recruitment.setCompleted(completed);
    }
}
