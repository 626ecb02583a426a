/*
 * Declares four recruitment steps in a fixed order. getEntries returns an entries list built once
 * from values(), in that order.
 */
package no.calvadex.app.feature.recruitment;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RecruitmentStep {
    ABOUT_APP,
    FENTETIX,
    REIS_INTRODUCTION,
    REIS_VIDEO_INTERVIEW;

    private static final EnumEntries<RecruitmentStep> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<RecruitmentStep> getEntries() {
        return entries;
    }
}
