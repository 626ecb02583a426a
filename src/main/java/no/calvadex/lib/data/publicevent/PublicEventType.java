/*
 * Lists public event kinds, each carrying a fixed analytics name set in its constant's
 * declaration. @Keep keeps the enum from being removed or renamed when the app is shrunk.
 */
package no.calvadex.lib.data.publicevent;

import androidx.annotation.Keep;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

@Keep
public enum PublicEventType {
    NATIONAL_DAY(""),
    PRIDE("oslo_pride_2025");

    @NotNull
    private final String analyticsName;

    PublicEventType(String analyticsName) {
        this.analyticsName = analyticsName;
    }

    /**
     * Returns the string given to the constant's constructor.
     */
    @NotNull
    public final String getAnalyticsName() {
        return this.analyticsName;
    }

    /**
     * Returns one shared EnumEntries list built from values().
     */
    @NotNull
    public static EnumEntries<PublicEventType> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
