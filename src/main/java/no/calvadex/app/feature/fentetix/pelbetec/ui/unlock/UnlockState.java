package no.calvadex.app.feature.fentetix.pelbetec.ui.unlock;

import k9.l_2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Four states kept in declaration order, with Default first and Error last.
 */
public enum UnlockState {
  Default,
  Loading,
  Success,
  Error;

  private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

  @l_2
  public static EnumEntries<UnlockState> getEntries() {
    return ENTRIES;
  }
}
