/*
 * Four constants with predicates that group them, plus a Kotlin EnumEntries list built once from
 * values() and returned by getEntries.
 */
package io.getunleash.android.polling;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Status {
    SUCCESS,
    NOT_MODIFIED,
    FAILED,
    THROTTLED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * THROTTLED also counts as failed, so NOT_MODIFIED is the only constant that is neither failed
     * nor successful.
     */
    public final boolean isFailed() {
        return this == FAILED || this == THROTTLED;
    }

    public final boolean isNotModified() {
        return this == NOT_MODIFIED;
    }

    public final boolean isSuccess() {
        return this == SUCCESS;
    }

    @NotNull
    public static EnumEntries<Status> getEntries() {
        return $ENTRIES;
    }
}
