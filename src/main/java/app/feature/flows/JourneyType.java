/*
 * Lists the journey kinds Journey and Trip; getApiName maps them to "journey" and "trip", and
 * getEntries returns them in declaration order.
 */
package app.feature.flows;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum JourneyType {
    Journey,
    Trip;

    /**
     * Built once when the class loads, so getEntries returns this same list on each call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public final String getApiName() {
        switch (this) {
            case Journey: return "journey";
            case Trip: return "trip";
            default: throw new kotlin.NoWhenBranchMatchedException();
        }
    }

    @NotNull
    public static EnumEntries<JourneyType> getEntries() {
        return $ENTRIES;
    }
}
