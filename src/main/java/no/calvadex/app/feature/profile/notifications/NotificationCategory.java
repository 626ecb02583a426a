/*
 * Lists notification categories and caches them once, in declaration order, as an EnumEntries list
 * returned by getEntries, so callers need not copy a new array from values().
 */
package no.calvadex.app.feature.profile.notifications;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum NotificationCategory {
    All,
    TicketExpiration,
    PaymentCards,
    Subscription,
    PelbeTec,
    Hent;

    private static final EnumEntries<NotificationCategory> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<NotificationCategory> getEntries() {
        return entries;
    }
}
