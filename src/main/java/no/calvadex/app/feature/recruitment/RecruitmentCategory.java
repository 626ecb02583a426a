/*
 * Declares four recruitment categories. The entries list is built once from values(), in
 * declaration order, and getEntries returns it.
 */
package no.calvadex.app.feature.recruitment;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RecruitmentCategory {
    NEW_CONCEPT,
    REIS,
    REIS_MOBILITY,
    MOBILITY_OPTIONS;

    private static final EnumEntries<RecruitmentCategory> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<RecruitmentCategory> getEntries() {
        return entries;
    }
}
