/*
 * Names the three kinds of favourite place and exposes its constants as a cached entries list.
 */
package no.calvadex.lib.data.favourites;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum FavouritePlaceType {
  HOME,
  WORK,
  OTHER;

  /**
   * Built once from values(), so getEntries returns the same list each time and does not copy the
   * array.
   */
  private static final EnumEntries<FavouritePlaceType> entries = EnumEntriesKt.enumEntries(values());

  @NotNull
  public static EnumEntries<FavouritePlaceType> getEntries() {
    return entries;
  }
}
