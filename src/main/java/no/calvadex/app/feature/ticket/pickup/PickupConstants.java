/*
 * Holds a single private limit of ten for pickup items.
 */
package no.calvadex.app.feature.ticket.pickup;

public final class PickupConstants {
    private static final int maxPickupItems = 10;
}
