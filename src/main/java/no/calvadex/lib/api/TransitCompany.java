/*
 * Enumerates four transit operators, each paired with an uppercase code string from getCode. The
 * code is not always the constant name uppercased, so mapping to or from wire values should go
 * through getCode rather than name().
 */
package no.calvadex.lib.api;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TransitCompany {
    Ruter("RUTER"),
    Tet("TET"),
    AKT("AGDER"),
    Skyss("SKYSS");

    public static @NotNull EnumEntries<TransitCompany> getEntries() {
        return $ENTRIES;
    }

    private final @NotNull String code;
    private static final EnumEntries $ENTRIES;

    private TransitCompany(String code) {
        this.code = code;
    }

    @NotNull
    public final String getCode() {
        return this.code;
    }

    static {
        $ENTRIES = EnumEntriesKt.enumEntries(values());
    }
}
