/*
 * Holds one private long constant, TIMEOUT_MS, equal to 4500.
 */
package no.calvadex.app.feature.travel.drt.trip;

public final class TripConstants2 {

	private static final long TIMEOUT_MS = 4500L;
}
