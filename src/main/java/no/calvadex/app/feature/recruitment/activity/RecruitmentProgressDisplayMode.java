package no.calvadex.app.feature.recruitment.activity;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Defines how the recruitment progress is presented.
 */
public enum RecruitmentProgressDisplayMode {
    /** Shows the progress as text. */
    Text,

    /** Shows the progress as a visual indicator. */
    Progress;

    /**
     * entries is created once when the enum loads, and getEntries returns that same list each
     * time.
     */
    private static final EnumEntries<RecruitmentProgressDisplayMode> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<RecruitmentProgressDisplayMode> getEntries() {
        return entries;
    }
}
