/*
 * Enumerates four unlock states, from Default through Error; getEntries returns them as a list
 * built once from values().
 */
package no.calvadex.app.feature.fentetix.pelbetec.ui.unlock;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum UnlockState {
  Default,
  Loading,
  Success,
  Error;

  private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

  @NotNull
  public static EnumEntries<UnlockState> getEntries() {
    return ENTRIES;
  }
}
