/*
 * Holds a single state, MFA_IS_ACTIVE_FOR_USER; ENTRIES is built once from values() and returned
 * by getEntries.
 */
package no.calvadex.lib.data.authentication;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MfaState {
    MFA_IS_ACTIVE_FOR_USER;

    private static final EnumEntries<MfaState> ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<MfaState> getEntries() {
        return ENTRIES;
    }
}
