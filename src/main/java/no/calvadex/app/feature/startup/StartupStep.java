/*
 * Names the three startup steps, Onboarding, Silent and WhatsNew, with getEntries returning one
 * shared list of them in declaration order.
 */
package no.calvadex.app.feature.startup;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum StartupStep {
    Onboarding,
    Silent,
    WhatsNew;

    private static final EnumEntries<StartupStep> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<StartupStep> getEntries() {
        return entries;
    }
}
