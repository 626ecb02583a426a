/*
 * Maps each contact method to a fixed string code and keeps a reusable list of all constants in
 * declaration order.
 */
package no.calvadex.app.feature.fentetix.evehicle;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum EVehicleContactMethod {
    CALL("call"),
    EMAIL("email");

    private final @NotNull String code;

    EVehicleContactMethod(String code) {
        this.code = code;
    }

    public final @NotNull String getCode() {
        return code;
    }

    /**
     * Built once when the class loads, and getEntries returns this same list on every call.
     */
    private static final EnumEntries<EVehicleContactMethod> entries = EnumEntriesKt.enumEntries(values());

    public static @NotNull EnumEntries<EVehicleContactMethod> getEntries() {
        return entries;
    }
}
