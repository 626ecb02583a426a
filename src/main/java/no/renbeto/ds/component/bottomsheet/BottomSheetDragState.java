/*
 * Names three drag states: Initial, Drag and Animation. getEntries returns an EnumEntries list
 * built once, in declaration order, when the class initializes.
 */
package no.renbeto.ds.component.bottomsheet;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum BottomSheetDragState {
   Initial,
   Drag,
   Animation;

   private static final EnumEntries<BottomSheetDragState> $ENTRIES;

   static {
      $ENTRIES = EnumEntriesKt.enumEntries(values());
   }

   @NotNull
   public static EnumEntries<BottomSheetDragState> getEntries() {
      return $ENTRIES;
   }
}
