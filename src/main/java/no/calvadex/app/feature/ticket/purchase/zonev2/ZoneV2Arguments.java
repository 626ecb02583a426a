/*
 * Defines the public "from" and "to" key strings plus a private one-second delay.
 */
package no.calvadex.app.feature.ticket.purchase.zonev2;

import org.jetbrains.annotations.NotNull;

public final class ZoneV2Arguments {
    @NotNull
    public static final String fromKey = "from";
    @NotNull
    public static final String toKey = "to";

    private static final long delayMillis = 1000L;
}
