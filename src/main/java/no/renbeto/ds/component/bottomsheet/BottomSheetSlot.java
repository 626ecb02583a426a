/*
 * Package-private enum of five slot names, Peek to Snackbar. getEntries returns an EnumEntries
 * list built once, in declaration order, at class initialization.
 */
package no.renbeto.ds.component.bottomsheet;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

enum BottomSheetSlot {
   Peek,
   Content,
   Footer,
   Handle,
   Snackbar;

   private static final EnumEntries<BottomSheetSlot> $ENTRIES;

   static {
      $ENTRIES = EnumEntriesKt.enumEntries(values());
   }

   @NotNull
   public static EnumEntries<BottomSheetSlot> getEntries() {
      return $ENTRIES;
   }
}
