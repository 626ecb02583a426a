package survey.consent;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ConsentType {
    USER_SURVEY,
    REIS_MOBILITY_TERMS;

    /**
     * Built once from values(), so getEntries returns one shared list in declaration order.
     */
    private static final EnumEntries<ConsentType> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<ConsentType> getEntries() {
        return entries;
    }
}
