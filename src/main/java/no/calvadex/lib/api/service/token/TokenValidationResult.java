/*
 * Names three token-check outcomes: Success, Invalid and Error.
 */
package no.calvadex.lib.api.service.token;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TokenValidationResult {
    Success,
    Invalid,
    Error;

    /**
     * Built once from values(), which copies its array on every call, so getEntries hands back the
     * same immutable list each time.
     */
    private static final EnumEntries<TokenValidationResult> ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<TokenValidationResult> getEntries() {
        return ENTRIES;
    }
}
