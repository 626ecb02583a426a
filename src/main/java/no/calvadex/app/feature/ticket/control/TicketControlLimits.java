/*
 * Holds two private int limits: LongLimit 8192 and ShortLimit 128.
 */
package no.calvadex.app.feature.ticket.control;

public final class TicketControlLimits {
    private static final int LongLimit = 8192;
    private static final int ShortLimit = 128;
}
