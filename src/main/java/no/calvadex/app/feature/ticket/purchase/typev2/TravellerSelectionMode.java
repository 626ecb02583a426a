/*
 * Distinguishes choosing multiple travellers from choosing a single traveller, and getEntries
 * returns both constants from a list built once.
 */
package no.calvadex.app.feature.ticket.purchase.typev2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum TravellerSelectionMode {
	MultipleTravellers,
	SingleTraveller;

	private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

	@NotNull
	public static EnumEntries<TravellerSelectionMode> getEntries() {
		return entries;
	}
}
