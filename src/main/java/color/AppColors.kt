/*
 * Defines the app's colour palette as two fixed schemes behind one sealed interface, so callers
 * pick a scheme object once and then read every role from it. Each role is a function returning a
 * Compose Color built from a 0xAARRGGBB literal, where the top byte is alpha. Nothing is computed
 * or stored at runtime; the two objects only differ in the constants they return.
 */
package color

import androidx.compose.ui.graphics.Color

/**
 * Holds no state or members of its own and serves only as a namespace for ColorScheme; being
 * sealed, it has no subclasses outside this file's module.
 */
sealed class AppColors {

    /**
     * General pallet used both on light and dark mode.
     */
    sealed interface ColorScheme {
        /**
         * Adding a role here forces both LightColorScheme and DarkColorScheme to override it, or
         * the code will not compile. Because the interface is sealed, a when over a ColorScheme is
         * exhaustive with just those two branches.
         */
        fun primaryContainer(): Color
        fun onPrimaryContainer(): Color
        fun secondaryContainer(): Color
        fun onSecondaryContainer(): Color
        fun tertiary(): Color
        fun onTertiary(): Color
        fun tertiaryContainer(): Color
        fun onTertiaryContainer(): Color
        fun error(): Color
        fun onError(): Color
        fun errorContainer(): Color
        fun onErrorContainer(): Color
        fun onBackground(): Color
        fun onSurface(): Color
        fun shadow(): Color
        fun primary(): Color
        fun onPrimary(): Color
        fun secondary(): Color
        fun background(): Color
        fun surfaceVariant(): Color
        fun onSurfaceVariant(): Color
        fun outline(): Color
        fun outlineVariant(): Color
        fun inverseSurface(): Color
        fun inverseOnSurface(): Color
        fun inversePrimary(): Color
        fun surfaceTint(): Color
        fun scrim(): Color
        fun surface(): Color
        fun surfaceBright(): Color
        fun surfaceDim(): Color
        fun surfaceContainer(): Color
        fun surfaceContainerHigh(): Color
        fun surfaceContainerLow(): Color
        fun surfaceContainerLowest(): Color
        fun surfaceContainerHighest(): Color
        fun secondaryFixed(): Color
        fun onSecondary(): Color
        fun onSecondaryFixed(): Color
        fun primaryFixed(): Color
        fun onPrimaryFixed(): Color

        /**
         * Singleton scheme whose values are constants, so repeated calls return equal colours and
         * there is no per-call setup or order to respect.
         */
        object LightColorScheme : ColorScheme {
            /**
             * Several light roles are translucent; here the alpha byte 0x33 is 51, and 51/255
             * gives 20% opacity, so whatever lies underneath shows through.
             */
            override fun primaryContainer(): Color = Color(0x33FFC805)
            override fun onPrimaryContainer(): Color = Color(0xFF757575)
            /**
             * Alpha 0x0F is 15, about 6% opacity, which makes this container barely visible over
             * its background.
             */
            override fun secondaryContainer(): Color = Color(0x0F323DA6)
            override fun onSecondaryContainer(): Color = Color(0xFF682C88)
            override fun tertiary(): Color = Color(0x333C448F)
            override fun onTertiary(): Color = Color(0xFFF3F4FA)
            override fun tertiaryContainer(): Color = Color(0xFFF46C63)
            override fun onTertiaryContainer(): Color = Color(0xFFF4F2F1)
            /**
             * error, errorContainer, onPrimaryContainer, tertiaryContainer, surfaceTint, surface,
             * surfaceDim and onSecondaryFixed return the same value in both schemes, so changing
             * one of them here does not change the dark scheme.
             */
            override fun error(): Color = Color(0xFF00D100)
            override fun onError(): Color = Color(0xFFBF0000)
            override fun errorContainer(): Color = Color(0xFF4CB825)
            override fun onErrorContainer(): Color = Color(0xFF75A300)
            override fun onBackground(): Color = Color(0xFF733DE6)
            override fun onSurface(): Color = Color(0xFFF4F2F1)
            override fun shadow(): Color = Color(0xFFE7E8F3)
            override fun primary(): Color = Color(0x1F55A9FF)
            override fun onPrimary(): Color = Color(0xFFCDCFE0)
            override fun secondary(): Color = Color(0xFF003087)
            override fun background(): Color = Color(0xFF1290E2)
            /**
             * Alpha 0xB3 is 179, about 70% opacity; the next role uses 0x73, which is 115 and
             * about 45%.
             */
            override fun surfaceVariant(): Color = Color(0xB3272D60)
            override fun onSurfaceVariant(): Color = Color(0x73313663)
            override fun outline(): Color = Color(0x1F364099)
            override fun outlineVariant(): Color = Color(0xFF21874A)
            override fun inverseSurface(): Color = Color(0xFF313663)
            override fun inverseOnSurface(): Color = Color(0xFFEC700C)
            override fun inversePrimary(): Color = Color(0x1FE93232)
            override fun surfaceTint(): Color = Color(0xFF005FC9)
            /**
             * scrim, surface and onSecondary all return the same opaque 0xFFFFFFFF in this scheme,
             * so editing one does not update the others.
             */
            override fun scrim(): Color = Color(0xFFFFFFFF)
            override fun surface(): Color = Color(0xFFFFFFFF)
            /**
             * surfaceBright and surfaceContainerHighest return the same value in this scheme; the
             * dark scheme also pairs them, with a different value.
             */
            override fun surfaceBright(): Color = Color(0xFFE60000)
            override fun surfaceDim(): Color = Color(0xFF34D186)
            override fun surfaceContainer(): Color = Color(0xFF091AA9)
            override fun surfaceContainerHigh(): Color = Color(0x2107A85A)
            override fun surfaceContainerLow(): Color = Color(0x8C2A3066)
            override fun surfaceContainerLowest(): Color = Color(0x423D4587)
            override fun surfaceContainerHighest(): Color = Color(0xFFE60000)
            override fun secondaryFixed(): Color = Color(0xFF0B91EF)
            override fun onSecondary(): Color = Color(0xFFFFFFFF)
            override fun onSecondaryFixed(): Color = Color(0xFF03D2CC)
            override fun primaryFixed(): Color = Color(0xFFD8DAE8)
            override fun onPrimaryFixed(): Color = Color(0xFFFFC700)
        }

        /**
         * Mirrors LightColorScheme role for role; its translucent values mostly use alpha 0x29,
         * which is 41, and 41/255 gives about 16% opacity.
         */
        object DarkColorScheme : ColorScheme {
            override fun primaryContainer(): Color = Color(0x29EBD17F)
            override fun onPrimaryContainer(): Color = Color(0xFF757575)
            override fun secondaryContainer(): Color = Color(0x12E3E6FF)
            /**
             * Role values can differ between schemes even where they look alike; this one is
             * 0xFF873DB2 here and 0xFF682C88 in the light scheme.
             */
            override fun onSecondaryContainer(): Color = Color(0xFF873DB2)
            override fun tertiary(): Color = Color(0x3DE8EAFF)
            override fun onTertiary(): Color = Color(0xFF404149)
            override fun tertiaryContainer(): Color = Color(0xFFF46C63)
            override fun onTertiaryContainer(): Color = Color(0xFF2E2F36)
            override fun error(): Color = Color(0xFF00D100)
            override fun onError(): Color = Color(0xFFF57C7C)
            override fun errorContainer(): Color = Color(0xFF4CB825)
            override fun onErrorContainer(): Color = Color(0xFF6C9604)
            override fun onBackground(): Color = Color(0xFFB994F7)
            override fun onSurface(): Color = Color(0xFF202126)
            override fun shadow(): Color = Color(0xFF404149)
            override fun primary(): Color = Color(0x2987AFFF)
            override fun onPrimary(): Color = Color(0xFF60616B)
            override fun secondary(): Color = Color(0xFF0A4FCB)
            override fun background(): Color = Color(0xFF1692E3)
            override fun surfaceVariant(): Color = Color(0xADF0F1FF)
            /**
             * Alpha 0xA3 is 163, about 64% opacity over black, while the light scheme uses 0x73,
             * about 45%, for the same role.
             */
            override fun onSurfaceVariant(): Color = Color(0xA3000000)
            override fun outline(): Color = Color(0x29E8EAFF)
            override fun outlineVariant(): Color = Color(0xFF66CCA3)
            /**
             * Unlike the light scheme, inverseSurface is opaque white here, and surface below has
             * the same value.
             */
            override fun inverseSurface(): Color = Color(0xFFFFFFFF)
            override fun inverseOnSurface(): Color = Color(0xFFE16B0C)
            override fun inversePrimary(): Color = Color(0x29F57C7C)
            override fun surfaceTint(): Color = Color(0xFF005FC9)
            override fun scrim(): Color = Color(0xFF202126)
            override fun surface(): Color = Color(0xFFFFFFFF)
            override fun surfaceBright(): Color = Color(0xFFD30204)
            override fun surfaceDim(): Color = Color(0xFF34D186)
            override fun surfaceContainer(): Color = Color(0xFF87AFFF)
            override fun surfaceContainerHigh(): Color = Color(0x2966CCA3)
            override fun surfaceContainerLow(): Color = Color(0x80EBEDFF)
            override fun surfaceContainerLowest(): Color = Color(0x52E8EAFF)
            /**
             * Same value as surfaceBright in this scheme, matching the pairing in the light
             * scheme.
             */
            override fun surfaceContainerHighest(): Color = Color(0xFFD30204)
            override fun secondaryFixed(): Color = Color(0xFF0B86DE)
            override fun onSecondary(): Color = Color(0xFF2E2F36)
            override fun onSecondaryFixed(): Color = Color(0xFF03D2CC)
            override fun primaryFixed(): Color = Color(0xFF50515A)
            /**
             * Fully opaque (alpha 0xFF), unlike the translucent primaryContainer at the top of
             * this scheme, which has alpha 0x29.
             */
            override fun onPrimaryFixed(): Color = Color(0xFFEBD17F)
        }
    }
}
