/*
 * Names three login states: LOGGED_IN, ANONYMOUS and UNKNOWN.
 */
package no.calvadex.lib.data.authentication;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LoginState {
    LOGGED_IN,
    ANONYMOUS,
    UNKNOWN;

    /**
     * Built once from values(), so getEntries returns one shared immutable list instead of a fresh
     * array copy per call.
     */
    private static final EnumEntries<LoginState> ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<LoginState> getEntries() {
        return ENTRIES;
    }
}
