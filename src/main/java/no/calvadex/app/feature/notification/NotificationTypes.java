/*
 * String constants used as keys for notification types. Each one is a compile-time constant, so
 * its value is inlined into the code that uses it.
 */
package no.calvadex.app.feature.notification;

import org.jetbrains.annotations.NotNull;

/**
 * Notification type keys.
 */
public final class NotificationTypes {
    /**
     * The value reads single_ticket_and_extra_zones, which is longer than the constant's name.
     */
    @NotNull
    public final static String TICKET_EXPIRATION_SINGLE_AND_EXTRA_ZONES = "ticket_expiration_single_ticket_and_extra_zones";

    @NotNull
    public final static String TICKET_EXPIRATION_PERIOD = "ticket_expiration_period_tickets";

    @NotNull
    public final static String PAYMENT_CARD_EXPIRATION = "payment_card_expiration";

    @NotNull
    public final static String OSLO_BYSYKKEL = "oslo_bysykkel";

    @NotNull
    public final static String TICKET_PLAN = "ticket_plan";

    @NotNull
    public final static String OTHER = "other";

    /**
     * A separate key from the two more specific ticket-expiration keys above, and all three values
     * differ.
     */
    @NotNull
    public final static String TICKET_EXPIRATION = "ticket_expiration";

    @NotNull
    public final static String MOBILITY = "mobility";

    @NotNull
    public final static String HENT = "hent";
}
