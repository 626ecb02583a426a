/*
 * Lists four notification origin values and caches them once, in declaration order, as an
 * EnumEntries list returned by getEntries.
 */
package no.calvadex.app.feature.profile.notifications;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum NotificationOrigin {
    Profile,
    TicketList,
    Subscription,
    DemandResponsiveTransport;

    private static final EnumEntries<NotificationOrigin> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<NotificationOrigin> getEntries() {
        return entries;
    }
}
