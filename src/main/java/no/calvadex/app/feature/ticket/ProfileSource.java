/*
 * Names three profile sources, Profile, ProfileFallback and Deeplink, with getEntries returning
 * one shared list of them in declaration order.
 */
package no.calvadex.app.feature.ticket;

import org.jetbrains.annotations.NotNull;

public enum ProfileSource {
    Profile,
    ProfileFallback,
    Deeplink;

    private static final kotlin.enums.EnumEntries<ProfileSource> entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

    @NotNull
    public static kotlin.enums.EnumEntries<ProfileSource> getEntries() {
        return entries;
    }
}
