/*
 * Defines eight color roles, each returned as a long color value, and two singleton
 * implementations for a light and a dark appearance that hold no state. Most roles are read from
 * the matching BrandColors light or dark palette singleton on every call, so palette changes show
 * through without edits here. Outline and error in both schemes instead come from fixed literals
 * passed to Color.d. Callers take a scheme's INSTANCE and query roles in any order.
 */
package no.renbeto.ds.themes;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.graphics.Color;

import org.jetbrains.annotations.NotNull;

import palette.BrandColors;

/**
 * The interface has no default methods, so every implementation must supply all eight roles.
 */
public interface ColorScheme {
    long getSurface();

    long getSurfaceVariant();

    long getOutline();

    long getOnSurface();

    long getOnSurfaceVariant();

    long getPrimary();

    long getError();

    long getOnPrimary();

    /**
     * Light variant: surface, primary and onPrimary all resolve to the light palette's lightest
     * neutral, while onSurface takes the darkest neutral, the opposite end of the range from the
     * surface.
     */
    @StabilityInferred(parameters = 1)
    final class LightColors implements ColorScheme {
        public static final int $stable = 0;
        @NotNull
        public static final LightColors INSTANCE = new LightColors();

        /**
         * The private constructor makes INSTANCE the sole object, so comparing a scheme against
         * LightColors.INSTANCE by identity tells whether it is the light one.
         */
        private LightColors() {
        }

        @Override
        public long getSurface() {
            return BrandColors.Schemes.LightColorScheme.INSTANCE.getNeutralLightest();
        }

        @Override
        public long getSurfaceVariant() {
            return BrandColors.Schemes.LightColorScheme.INSTANCE.getNeutralLight();
        }

        /**
         * Outline does not come from BrandColors, so changing the light palette leaves it as it
         * is; the same holds for error below.
         */
        @Override
        public long getOutline() {
            return Color.d(4281019442L);
        }

        @Override
        public long getOnSurface() {
            return BrandColors.Schemes.LightColorScheme.INSTANCE.getNeutralDarkest();
        }

        @Override
        public long getOnSurfaceVariant() {
            return BrandColors.Schemes.LightColorScheme.INSTANCE.getNeutralMedium();
        }

        @Override
        public long getPrimary() {
            return BrandColors.Schemes.LightColorScheme.INSTANCE.getNeutralLightest();
        }

        @Override
        public long getError() {
            return Color.d(4286612117L);
        }

        @Override
        public long getOnPrimary() {
            return BrandColors.Schemes.LightColorScheme.INSTANCE.getNeutralLightest();
        }
    }

    /**
     * Dark variant reads the dark palette: surface, primary and onPrimary take its darkest
     * neutral, surfaceVariant and onSurface both take its light neutral, and onSurfaceVariant the
     * muted neutral.
     */
    @StabilityInferred(parameters = 1)
    final class DarkColors implements ColorScheme {
        public static final int $stable = 0;
        @NotNull
        public static final DarkColors INSTANCE = new DarkColors();

        private DarkColors() {
        }

        @Override
        public long getSurface() {
            return BrandColors.Schemes.DarkColorScheme.INSTANCE.getNeutralDarkest();
        }

        @Override
        public long getSurfaceVariant() {
            return BrandColors.Schemes.DarkColorScheme.INSTANCE.getNeutralLight();
        }

        /**
         * As in the light scheme, outline and error here are fixed literals independent of the
         * palette.
         */
        @Override
        public long getOutline() {
            return Color.d(4294769658L);
        }

        @Override
        public long getOnSurface() {
            return BrandColors.Schemes.DarkColorScheme.INSTANCE.getNeutralLight();
        }

        @Override
        public long getOnSurfaceVariant() {
            return BrandColors.Schemes.DarkColorScheme.INSTANCE.getNeutralMuted();
        }

        @Override
        public long getPrimary() {
            return BrandColors.Schemes.DarkColorScheme.INSTANCE.getNeutralDarkest();
        }

        @Override
        public long getError() {
            return Color.d(4287533488L);
        }

        @Override
        public long getOnPrimary() {
            return BrandColors.Schemes.DarkColorScheme.INSTANCE.getNeutralDarkest();
        }
    }
}
