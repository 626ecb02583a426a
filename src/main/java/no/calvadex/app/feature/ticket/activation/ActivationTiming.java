/*
 * Two activation timings, Now and Later, with getEntries returning one shared read-only list of
 * both, built once at class load.
 */
package no.calvadex.app.feature.ticket.activation;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ActivationTiming {
    Now,
    Later;

    private static final EnumEntries<ActivationTiming> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<ActivationTiming> getEntries() {
        return entries;
    }
}
