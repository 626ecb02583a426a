/*
 * Holds a private integer request code and a private work name string, both named for periodic
 * ticket widget updates.
 */
package no.calvadex.app.widget;

import org.jetbrains.annotations.NotNull;

public final class TicketWidgetConstants {
    private static final int periodicUpdateRequestCode = 123456789;
    @NotNull
    private static final String periodicUpdateWorkName = "ticket_widget_periodic_update";
}
