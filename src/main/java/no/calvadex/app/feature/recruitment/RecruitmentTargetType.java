/*
 * Declares three recruitment target types. getEntries returns an entries list built once from
 * values(), in declaration order.
 */
package no.calvadex.app.feature.recruitment;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RecruitmentTargetType {
    REIS,
    NEW_CONCEPT,
    REIS_MOBILITY;

    private static final EnumEntries<RecruitmentTargetType> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<RecruitmentTargetType> getEntries() {
        return entries;
    }
}
