/*
 * Lists the states a flag sync can report, and exposes them as a cached entries list.
 */
package no.calvadex.lib.data.flags;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SyncState {
   DONE,
   EMPTY,
   PARTLY,
   UPDATING,
   WAITING;

   /**
    * Built once from values(), so repeated getEntries calls share one list.
    */
   private static final EnumEntries<SyncState> entries = EnumEntriesKt.enumEntries(values());

   @NotNull
   public static EnumEntries<SyncState> getEntries() {
      return entries;
   }
}
