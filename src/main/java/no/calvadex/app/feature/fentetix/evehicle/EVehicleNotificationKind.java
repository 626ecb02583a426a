/*
 * Names the kinds of e-vehicle notification and ties each one to a fixed camelCase string code. A
 * list of all constants, in declaration order, is built once.
 */
package no.calvadex.app.feature.fentetix.evehicle;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum EVehicleNotificationKind {
    APP_OPEN("appOpen"),
    TRIP_SUMMARY("tripSummary"),
    NOTIFICATION("notification"),
    RECEIPT("receipt");

    private final @NotNull String code;

    EVehicleNotificationKind(String code) {
        this.code = code;
    }

    /**
     * Returns the code given in the constant's declaration unchanged, so TRIP_SUMMARY gives
     * "tripSummary".
     */
    public final @NotNull String getCode() {
        return code;
    }

    private static final EnumEntries<EVehicleNotificationKind> entries = EnumEntriesKt.enumEntries(values());

    public static @NotNull EnumEntries<EVehicleNotificationKind> getEntries() {
        return entries;
    }
}
