/*
 * Names three fare types, NORMAL, SUMMER and NONE, with an entries list built once from values().
 */
package no.calvadex.app.feature.ticket.purchase.traveller;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum TravellerFareType {
	NORMAL,
	SUMMER,
	NONE;

	private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

	@NotNull
	public static EnumEntries<TravellerFareType> getEntries() {
		return entries;
	}
}
