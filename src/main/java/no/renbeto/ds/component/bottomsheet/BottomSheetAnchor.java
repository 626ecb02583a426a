/*
 * Names three anchors: Expanded, Collapsed and HalfExpanded. getEntries returns an EnumEntries
 * list built once, in declaration order, when the class initializes.
 */
package no.renbeto.ds.component.bottomsheet;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum BottomSheetAnchor {
   Expanded,
   Collapsed,
   HalfExpanded;

   private static final EnumEntries<BottomSheetAnchor> $ENTRIES;

   static {
      $ENTRIES = EnumEntriesKt.enumEntries(values());
   }

   @NotNull
   public static EnumEntries<BottomSheetAnchor> getEntries() {
      return $ENTRIES;
   }
}
