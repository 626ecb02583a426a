/*
 * Builds Material 3 CardColors from the Tet theme during composition. Each of the four color
 * parameters is replaced by a theme value when its bit is set in $default: 1 container, 2 content,
 * 4 disabled container, 8 disabled content. The two disabled values combine the semantic
 * background or onBackground with the ContentAlpha factor. The resolved colors go to
 * CardDefaults.a.b, and its CardColors is returned.
 */
package no.renbeto.ds.themes;

import androidx.compose.material3.CardColors;
import androidx.compose.material3.CardDefaults;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.graphics.Color;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
public final class TetCardDefaults {
    public static final int $stable = 0;

    @NotNull
    public static final TetCardDefaults INSTANCE = new TetCardDefaults();

    private TetCardDefaults() {
    }

    @Composable
    @NotNull
    public final CardColors cardColors(
            long containerColor,
            long contentColor,
            long disabledContainerColor,
            long disabledContentColor,
            @Nullable Composer composer,
            int $changed,
            int $default
    ) {
        composer.s0(125527735);
        // Example: $default = 5 (bits 1 and 4) replaces containerColor and disabledContainerColor
        // with theme values and keeps the caller's contentColor and disabledContentColor.
        containerColor = (($default & 1) != 0 ? TetTheme.INSTANCE.getColors(composer, 6).getSemantic().getBackground() : containerColor);
        contentColor = (($default & 2) != 0 ? TetTheme.INSTANCE.getColors(composer, 6).getSemantic().getOnBackground() : contentColor);
        disabledContainerColor = ((($default & 4) != 0) ? Color.w(TetTheme.INSTANCE.getColors(composer, 6).getSemantic().getBackground(), ContentAlpha.INSTANCE.getAlpha(), 0F, 0F, 0F, 14, null) : disabledContainerColor);
        disabledContentColor = ((($default & 8) != 0) ? Color.w(TetTheme.INSTANCE.getColors(composer, 6).getSemantic().getOnBackground(), ContentAlpha.INSTANCE.getAlpha(), 0F, 0F, 0F, 14, null) : disabledContentColor);
        if (ComposerKt.h0()) {
            ComposerKt.u0(125527735, $changed, -1, "no.renbeto.ds.themes.TetCardDefaults.cardColors (MaterialDefaults.kt:19)");
        }
        // $changed & 0x1ffe keeps bits 1 to 12 of the caller's mask and clears bit 0; a
        // CardDefaults constant shifted left by 12 is ORed in above them.
        CardColors cardColors = CardDefaults.a.b(containerColor, contentColor, disabledContainerColor, disabledContentColor, composer, ($changed & 0x1ffe) | (CardDefaults.b << 12), 0);
        if (ComposerKt.h0()) {
            ComposerKt.t0();
        }
        // The s0 call at the top and this l0 call bracket all the theme reads; both run on every
        // call whatever $default holds.
        composer.l0();
        return cardColors;
    }
}
