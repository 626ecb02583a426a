/*
 * Keeps a private cap of sixty items for the ticket tab.
 */
package no.calvadex.app.feature.tickettab.common;

public final class TicketTabLimits {
    private static final int maxItems = 60;
}
