/*
 * Holds pageSize, a compile-time int of 10 that Java callers inline.
 */
package no.calvadex.app.feature.profile.tickethistory.receipt.list;

public final class ReceiptListConstants {
    public static final int pageSize = 10;

}
