package map.camera;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CameraAction {
    ZOOM_IN,
    ZOOM_OUT,
    MOVED;

    /**
     * Built once from values(), so getEntries always returns the same shared list.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<CameraAction> getEntries() {
        return entries;
    }
}
