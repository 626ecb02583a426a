/*
 * Declares an empty final class with no fields or methods.
 */
package no.calvadex.app.feature.profile.tickethistory.receipt;

public final class ReceiptPlaceholder {
}
