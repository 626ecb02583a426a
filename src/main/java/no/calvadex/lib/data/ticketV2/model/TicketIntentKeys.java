package no.calvadex.lib.data.ticketV2.model;

import k9.l_2;

/**
 * Senders and receivers must put and read extras under this exact key.
 */
public final class TicketIntentKeys {
    @l_2
    public static final String intentKey = "INTENT";
}
