/*
 * Turns Material 3 color schemes into the app's widget ColorScheme by calling
 * ColorSchemes.fromColorsWithExtra with 27 color arguments. toPalette wraps each color from one
 * scheme through ColorProviderKt.b. mixPalettes instead combines the matching colors of two
 * schemes through ThemeUtils.fromPair. In both methods the last argument is an extra color that
 * adjustTone derives from the scheme's y0() color by shifting its tone. The two methods list the
 * colors in the same order, and that order is the only thing that matches each color to a
 * parameter of fromColorsWithExtra.
 */
package color.scheme;

import app.widget.theme.ColorScheme;
import app.widget.theme.ColorSchemes;
import app.widget.theme.ThemeUtils;

import androidx.compose.ui.graphics.ColorKt;
import androidx.core.graphics.ColorUtils;
import androidx.glance.unit.ColorProviderKt;

import org.jetbrains.annotations.NotNull;

import kotlin.ranges.RangesKt;

public final class ColorSchemeMapper {
    /**
     * Creates a {@link ColorScheme} from the given material color scheme.
     *
     * @param colorScheme the material color scheme to transform.
     * @return the transformed color scheme.
     */
    @NotNull
    public static final ColorScheme toPalette(@NotNull androidx.compose.material3.ColorScheme colorScheme) {
        // Passes 26 scheme colors directly and a 27th derived from y0(). Adding, removing or
        // reordering an entry shifts every later color into the wrong slot of fromColorsWithExtra.
        return ColorSchemes.fromColorsWithExtra(
                ColorProviderKt.b(colorScheme.u0()),
                ColorProviderKt.b(colorScheme.k0()),
                ColorProviderKt.b(colorScheme.v0()),
                ColorProviderKt.b(colorScheme.l0()),
                ColorProviderKt.b(colorScheme.x0()),
                ColorProviderKt.b(colorScheme.m0()),
                ColorProviderKt.b(colorScheme.y0()),
                ColorProviderKt.b(colorScheme.n0()),
                ColorProviderKt.b(colorScheme.J0()),
                ColorProviderKt.b(colorScheme.q0()),
                ColorProviderKt.b(colorScheme.K0()),
                ColorProviderKt.b(colorScheme.r0()),
                ColorProviderKt.b(colorScheme.c0()),
                ColorProviderKt.b(colorScheme.d0()),
                ColorProviderKt.b(colorScheme.i0()),
                ColorProviderKt.b(colorScheme.j0()),
                ColorProviderKt.b(colorScheme.e()),
                ColorProviderKt.b(colorScheme.h0()),
                ColorProviderKt.b(colorScheme.z0()),
                ColorProviderKt.b(colorScheme.o0()),
                ColorProviderKt.b(colorScheme.I0()),
                ColorProviderKt.b(colorScheme.p0()),
                ColorProviderKt.b(colorScheme.s0()),
                ColorProviderKt.b(colorScheme.e0()),
                ColorProviderKt.b(colorScheme.g0()),
                ColorProviderKt.b(colorScheme.f0()),
                ColorProviderKt.b(adjustTone(colorScheme.y0()))
        );
    }

    /**
     * Creates a {@link ColorScheme} in which each color pairs the matching colors of
     * {@code scheme} and {@code other}.
     *
     * @param scheme the first material color scheme.
     * @param other the second material color scheme.
     * @return the combined color scheme.
     */
    @NotNull
    public static final ColorScheme mixPalettes(@NotNull androidx.compose.material3.ColorScheme scheme,
                                                @NotNull androidx.compose.material3.ColorScheme other) {
        // Keeps exactly the order used in toPalette. The first scheme always fills the first slot
        // of each fromPair call, including the pair of adjusted extra colors at the end.
        return ColorSchemes.fromColorsWithExtra(
                ThemeUtils.fromPair(scheme.u0(), other.u0()),
                ThemeUtils.fromPair(scheme.k0(), other.k0()),
                ThemeUtils.fromPair(scheme.v0(), other.v0()),
                ThemeUtils.fromPair(scheme.l0(), other.l0()),
                ThemeUtils.fromPair(scheme.x0(), other.x0()),
                ThemeUtils.fromPair(scheme.m0(), other.m0()),
                ThemeUtils.fromPair(scheme.y0(), other.y0()),
                ThemeUtils.fromPair(scheme.n0(), other.n0()),
                ThemeUtils.fromPair(scheme.J0(), other.J0()),
                ThemeUtils.fromPair(scheme.q0(), other.q0()),
                ThemeUtils.fromPair(scheme.K0(), other.K0()),
                ThemeUtils.fromPair(scheme.r0(), other.r0()),
                ThemeUtils.fromPair(scheme.c0(), other.c0()),
                ThemeUtils.fromPair(scheme.d0(), other.d0()),
                ThemeUtils.fromPair(scheme.i0(), other.i0()),
                ThemeUtils.fromPair(scheme.j0(), other.j0()),
                ThemeUtils.fromPair(scheme.e(), other.e()),
                ThemeUtils.fromPair(scheme.h0(), other.h0()),
                ThemeUtils.fromPair(scheme.z0(), other.z0()),
                ThemeUtils.fromPair(scheme.o0(), other.o0()),
                ThemeUtils.fromPair(scheme.I0(), other.I0()),
                ThemeUtils.fromPair(scheme.p0(), other.p0()),
                ThemeUtils.fromPair(scheme.s0(), other.s0()),
                ThemeUtils.fromPair(scheme.e0(), other.e0()),
                ThemeUtils.fromPair(scheme.g0(), other.g0()),
                ThemeUtils.fromPair(scheme.f0(), other.f0()),
                ThemeUtils.fromPair(
                        adjustTone(scheme.y0()),
                        adjustTone(other.y0())
                )
        );
    }

    /** Raises the tone of a color above 50 and lowers it otherwise, keeping it within 0..100. */
    private static final long adjustTone(long color) {
        // Three slots, which are read back as the first, second and third arguments of
        // M3HCTToColor.
        float[] components = {0.0f, 0.0f, 0.0f};
        ColorUtils.s(ColorKt.t(color), components);
        // The test is strict, so a tone of exactly 50 drops by 10. For example, 60 becomes 65 and
        // 50 becomes 40.
        float delta = components[2] > 50.0f ? LIGHTNESS_BOOST : LIGHTNESS_REDUCTION;
        // Clamping keeps extreme tones valid. For example, 97 + 5 = 102 becomes 100, and 5 − 10 =
        // −5 becomes 0.
        components[2] = RangesKt.coerceIn(components[2] + delta, 0.0f, 100.0f);
        // The first two slots go back unchanged, so only the third one differs from the input
        // color.
        return ColorKt.Color(ColorUtils.M3HCTToColor(components[0], components[1], components[2]));
    }

    /**
     * Colors with a tone above 50 move up by a smaller step than colors at or below 50 move down.
     */
    private static final float LIGHTNESS_BOOST = 5.0f;
    private static final float LIGHTNESS_REDUCTION = -10.0f;
}
