package no.renbeto.ds.view.buttons;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Package-private, so only usable inside no.renbeto.ds.view.buttons. Entries keep declaration order.
 */
enum LoadingMode {
    Animation,
    Static,
    Text;

    @NotNull
    public static EnumEntries<LoadingMode> getEntries() {
        return entries;
    }

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

}
