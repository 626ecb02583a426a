/*
 * Holds one shared opacity factor, 0.38, behind a singleton; TetCardDefaults passes it together
 * with a theme color when deriving its two disabled card colors.
 */
package no.renbeto.ds.themes;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class ContentAlpha {

    public static final int $stable = 0;

    @NotNull
    public static final ContentAlpha INSTANCE = new ContentAlpha();

    private static final float alpha = 0.38F;

    private ContentAlpha() {
    }

    public final float getAlpha() {
        return alpha;
    }
}
