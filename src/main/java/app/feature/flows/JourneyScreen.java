package app.feature.flows;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum JourneyScreen {
    Details,
    WelmeVik,
    TravelTab;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public final String getApiName() {
        switch (this) {
            case Details: return "journeyDetails";
            // WelmeVik returns "saveJourneyProfile", a name not derived from the constant, so
            // callers must match this exact string.
            case WelmeVik: return "saveJourneyProfile";
            case TravelTab: return "travelTab";
            default: throw new kotlin.NoWhenBranchMatchedException();
        }
    }

    @NotNull
    public static EnumEntries<JourneyScreen> getEntries() {
        return $ENTRIES;
    }
}
