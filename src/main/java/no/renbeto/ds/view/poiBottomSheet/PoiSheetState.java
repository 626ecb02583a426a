/*
 * Names three sheet states, Collapsed, HalfExpanded and Expanded. entries is built once from
 * values(), so its order follows the declarations.
 */
package no.renbeto.ds.view.poiBottomSheet;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum PoiSheetState {
    Collapsed,
    HalfExpanded,
    Expanded;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<PoiSheetState> getEntries() {
        return entries;
    }
}
