/*
 * Lists the two trip errors and binds each to a camelCase string code, plus a list of all
 * constants built once in declaration order.
 */
package no.calvadex.app.feature.fentetix.evehicle;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum EVehicleTripError {
    CANNOT_END_TRIP("cannotEndTrip"),
    TRIP_ONLY_STARTS_IN_APP("tripOnlyStartsInApp");

    private final @NotNull String code;

    EVehicleTripError(String code) {
        this.code = code;
    }

    /**
     * The code is fixed per constant, so CANNOT_END_TRIP yields "cannotEndTrip".
     */
    public final @NotNull String getCode() {
        return code;
    }

    private static final EnumEntries<EVehicleTripError> entries = EnumEntriesKt.enumEntries(values());

    public static @NotNull EnumEntries<EVehicleTripError> getEntries() {
        return entries;
    }
}
