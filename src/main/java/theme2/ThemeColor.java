/*
 * Five theme colour choices. getEntries returns one list built once from values(), so calls avoid
 * the array copy that values() makes.
 */
package theme2;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ThemeColor {
    Default,
    Grey,
    Earth,
    Ocean,
    Yellow;

    private static final EnumEntries<ThemeColor> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<ThemeColor> getEntries() {
        return entries;
    }
}
