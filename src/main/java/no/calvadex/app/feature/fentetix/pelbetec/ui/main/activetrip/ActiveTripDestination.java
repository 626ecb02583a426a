/*
 * Enumerates four active-trip destinations; getEntries returns them as a list built once from
 * values() in declaration order.
 */
package no.calvadex.app.feature.fentetix.pelbetec.ui.main.activetrip;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ActiveTripDestination {
  ACTIVE_TRIP_TILE,
  UNLOCK_SCREEN,
  BACK_TO_ACTIVE_RIDE,
  APP_STARTUP;

  private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

  @NotNull
  public static EnumEntries<ActiveTripDestination> getEntries() {
    return ENTRIES;
  }
}
