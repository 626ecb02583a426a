/*
 * Holds one public string constant, INTENT, shared as a key name.
 */
package no.calvadex.lib.data.ticketV2.model;

import org.jetbrains.annotations.NotNull;

public final class TicketIntentKeys {
    @NotNull
    public static final String intentKey = "INTENT";
}
