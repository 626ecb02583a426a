/*
 * Groups public millisecond delays that rise from 500 to a 6500 timeout, plus a progress limit of
 * 25.
 */
package no.calvadex.app.feature.ticket.purchase;

public final class PurchaseTimings {
    public static final long shortDelayMillis = 500L;
    public static final long mediumDelayMillis = 2000L;
    public static final long longDelayMillis = 4000L;
    public static final long timeoutMillis = 6500L;
    public static final int progressLimit = 25;
}
