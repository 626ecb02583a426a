/*
 * Theme helpers: a night-mode check on a Context, and a factory that wraps a light/dark pair of
 * longs as an a_2.
 */
package app.widget.theme;

import android.content.Context;
import android.content.res.Configuration;

import androidx.annotation.RestrictTo;
import androidx.glance.unit.a_2;

import org.jetbrains.annotations.NotNull;

public final class ThemeUtils {
    @RestrictTo(
            value = {RestrictTo.Scope.LIBRARY}
    )
    public static final boolean isNightMode$glance_ui_release(@NotNull Context $this$isNightMode) {
        // Masks uiMode with UI_MODE_NIGHT_MASK (0x30) and compares the result to UI_MODE_NIGHT_YES
        // (0x20). For example, uiMode 0x21 gives 0x20, which is true, and 0x11 gives 0x10, which
        // is false.
        return ($this$isNightMode.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    @NotNull
    public static final a_2 fromPair(long light, long dark) {
        return new BottomSheet(light, dark, null);
    }
}
