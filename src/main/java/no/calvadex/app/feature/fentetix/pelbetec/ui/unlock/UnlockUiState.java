/*
 * Mirrors UnlockState with the same four constants in the same order, but as a separate type, so
 * values must be mapped between the two explicitly.
 */
package no.calvadex.app.feature.fentetix.pelbetec.ui.unlock;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum UnlockUiState {
  Default,
  Loading,
  Success,
  Error;

  private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

  @NotNull
  public static EnumEntries<UnlockUiState> getEntries() {
    return ENTRIES;
  }
}
