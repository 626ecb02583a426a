/*
 * Implements a call-to-action button by forwarding to
 * AnimatedProgressButtonKt.AnimatedProgressButtonBase, with the theme's semantic accent and
 * ButtonBackground.BACKGROUND_SECONDARY fixed. A preview wraps CtaButtonSingletons content in
 * TetThemeKt.TetTheme. CTAButton is the public entry and calls CTAButtonImpl. Impl builds change
 * masks from $changed, $changed1 and $default, fills defaults for omitted arguments and renders.
 * Finally it hands scope.a a lambda that calls the Restart helper, which re-enters Impl with the
 * same arguments.
 */
package no.renbeto.ds.view.buttons;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;

import no.renbeto.ds.themes.TetTheme;
import no.renbeto.ds.themes.TetThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import preview.PreviewMarker;

public final class CTAButtonKt {
    /**
     * $default has one bit per parameter in declaration order: 1 text, 2 onClick, 4 modifier, and
     * so on up to 4096 onLoadingComplete.
     */
    @Composable
    @ComposableTarget(
        applier = "androidx.compose.ui.UiComposable"
    )
    private static final void CTAButtonImpl(
            String text,
            Function0<Unit> onClick,
            Modifier modifier,
            boolean enabled,
            Integer startIcon,
            Integer endIcon,
            ButtonEnums.ButtonSize buttonSize,
            LoadingState loadingState,
            Float iconSize,
            boolean fullWidth,
            String contentDescription,
            boolean interactive,
            Function0<Unit> onLoadingComplete,
            Composer composer,
            int $changed,
            int $changed1,
            int $default
    ) {
        // dirty keeps a three-bit slot for each of the first ten parameters, starting at bits 1,
        // 4, 7 and so on up to 28; dirty1 does the same for the last three at bits 1, 4 and 7.
        int dirty = $changed;
        int dirty1 = $changed1;
        Composer restartComposer = composer.v(147780147);
        // For each parameter, a set $default bit fills both checked bits of its slot (6 for text).
        // Otherwise, when the caller's slot is 0, the composer is asked about the value, writing 4
        // on true and 2 on false. A nonzero caller slot is kept as passed.
        if (($default & 1) != 0) {
            dirty |= 6;
        } else if (($changed & 6) == 0) {
            dirty |= restartComposer.r0(text) ? 4 : 2;
        }

        if (($default & 2) != 0) {
            dirty |= 0x30;
        } else if (($changed & 0x30) == 0) {
            // Lambdas go through V, booleans through j and other objects through r0; each writes
            // the same 4-or-2 pattern shifted to its slot, here 32 or 16.
            dirty |= restartComposer.V(onClick) ? 32 : 16;
        }

        if (($default & 4) != 0) {
            dirty |= 0x180;
        } else if (($changed & 0x180) == 0) {
            dirty |= restartComposer.r0(modifier) ? 256 : 128;
        }

        if (($default & 8) != 0) {
            dirty |= 0xc00;
        } else if (($changed & 0xc00) == 0) {
            dirty |= restartComposer.j(enabled) ? 2048 : 1024;
        }

        if (($default & 16) != 0) {
            dirty |= 24576;
        } else if (($changed & 24576) == 0) {
            dirty |= restartComposer.r0(startIcon) ? 16384 : 8192;
        }

        if (($default & 32) != 0) {
            dirty |= 196608;
        } else if (($changed & 196608) == 0) {
            dirty |= restartComposer.r0(endIcon) ? 131072 : 65536;
        }

        if (($default & 64) != 0) {
            dirty |= 1572864;
        } else if (($changed & 1572864) == 0) {
            // Enums are checked by ordinal through n, with -1 for null, so LoadingState and
            // ButtonSize constant order affects this comparison.
            dirty |= restartComposer.n(buttonSize == null ? -1 : buttonSize.ordinal()) ? 1048576 : 524288;
        }

        if (($default & 128) != 0) {
            dirty |= 12582912;
        } else if (($changed & 12582912) == 0) {
            dirty |= restartComposer.n(loadingState == null ? -1 : loadingState.ordinal()) ? 8388608 : 4194304;
        }

        if (($default & 256) != 0) {
            dirty |= 100663296;
        } else if (($changed & 100663296) == 0) {
            dirty |= restartComposer.r0(iconSize) ? 67108864 : 33554432;
        }

        if (($default & 512) != 0) {
            dirty |= 805306368;
        } else if (($changed & 805306368) == 0) {
            dirty |= restartComposer.j(fullWidth) ? 536870912 : 268435456;
        }

        if (($default & 1024) != 0) {
            dirty1 |= 6;
        } else if (($changed1 & 6) == 0) {
            dirty1 |= restartComposer.r0(contentDescription) ? 4 : 2;
        }

        if (($default & 2048) != 0) {
            dirty1 |= 48;
        } else if (($changed1 & 48) == 0) {
            dirty1 |= restartComposer.j(interactive) ? 32 : 16;
        }

        if (($default & 4096) != 0) {
            dirty1 |= 384;
        } else if (($changed1 & 384) == 0) {
            dirty1 |= restartComposer.V(onLoadingComplete) ? 256 : 128;
        }

        // The f0 branch needs bit 0 of dirty clear and the lower bit of every slot set, that is
        // slot values 2 or 6 but not 4. dirty1 faces the same test through mask 147 and value 146,
        // and x() must return true. Example: a caller passing only text and onClick, with both
        // checks returning false, gets 2 in those slots and 6 elsewhere. The test then passes and
        // x() decides.
        if ((dirty & 306783379) == 306783378 && (dirty1 & 147) == 146 && restartComposer.x()) {
            restartComposer.f0();
        } else {
            // Defaults are filled only on the rendering path; a defaulted parameter was never
            // checked above because its slot was set outright. Note fullWidth defaults to true
            // while interactive defaults to false.
            if ((($default & 4) != 0)) {
                modifier = Modifier.p;
            }

            if ((($default & 8) != 0)) {
                enabled = true;
            }

            if ((($default & 16) != 0)) {
                startIcon = (Integer) null;
            }

            if ((($default & 32) != 0)) {
                endIcon = (Integer) null;
            }

            if ((($default & 64) != 0)) {
                buttonSize = ButtonEnums.ButtonSize.LARGE;
            }

            if ((($default & 128) != 0)) {
                loadingState = LoadingState.Default;
            }

            if ((($default & 256) != 0)) {
                iconSize = (Float) null;
            }

            if ((($default & 512) != 0)) {
                fullWidth = true;
            }

            if ((($default & 1024) != 0)) {
                contentDescription = null;
            }

            if ((($default & 2048) != 0)) {
                interactive = false;
            }

            if ((($default & 4096) != 0)) {
                onLoadingComplete = null;
            }

            if (ComposerKt.h0()) {
                ComposerKt.u0(147780147, dirty, dirty1, "no.renbeto.ds.view.buttons.CTAButton (CTAButton.kt:30)");
            }

            // The argument order differs from this method's: text, loadingState, onClick. The
            // trailing masks re-pack each three-bit slot to its new position. Example: text's slot
            // (0xe & dirty, bits 1 to 3) stays put. loadingState at bits 22 to 24 moves by >> 18
            // to bits 4 to 6 (0x70), and onClick at bits 4 to 6 moves by << 3 to bits 7 to 9
            // (0x380). In the second int, onLoadingComplete moves from dirty1 bits 7 to 9 by << 15
            // to bits 22 to 24.
            AnimatedProgressButtonKt.AnimatedProgressButtonBase(
                    text,
                    loadingState,
                    onClick,
                    modifier,
                    null,
                    startIcon,
                    endIcon,
                    enabled,
                    TetTheme.INSTANCE.getColors(restartComposer, 6).getSemantic().getAccent(),
                    ButtonBackground.BACKGROUND_SECONDARY,
                    iconSize,
                    buttonSize,
                    interactive,
                    fullWidth,
                    contentDescription,
                    null,
                    null,
                    onLoadingComplete,
                    restartComposer,
                    805306368 | 0xe & dirty | (dirty >> 18 & 0x70) | (dirty << 3 & 0x380) | (dirty << 3 & 0x1c00) | (dirty << 3 & 0x70000) | (dirty << 3 & 0x380000) | (dirty << 12 & 0x1c00000),
                    (14 & dirty >> 24) | (dirty >> 15 & 0x70) | (dirty1 << 3 & 0x380) | (dirty >> 18 & 0x1c00) | (dirty1 << 12 & 0xe000) | (dirty1 << 15 & 0x1c00000),
                    98320
            );
            if (ComposerKt.h0()) {
                ComposerKt.t0();
            }
        }

        // Reached after both branches. The restart locals exist because a Java lambda can capture
        // only effectively final variables, and these parameters were reassigned above. text and
        // onClick are never reassigned and are captured directly. The copies hold values after
        // defaults were filled, and the original three masks travel with them.
        ScopeUpdateScope scope = restartComposer.A();
        if (scope != null) {
            Modifier restartModifier = modifier;
            boolean restartEnabled = enabled;
            Integer restartStartIcon = startIcon;
            Integer restartEndIcon = endIcon;
            ButtonEnums.ButtonSize restartButtonSize = buttonSize;
            LoadingState restartLoadingState = loadingState;
            Float restartIconSize = iconSize;
            boolean restartFullWidth = fullWidth;
            String restartContentDescription = contentDescription;
            boolean restartInteractive = interactive;
            Function0<Unit> restartOnLoadingComplete = onLoadingComplete;
            scope.a((nextComposer, changed) -> CTAButtonImplRestart(
                    text,
                    onClick,
                    restartModifier,
                    restartEnabled,
                    restartStartIcon,
                    restartEndIcon,
                    restartButtonSize,
                    restartLoadingState,
                    restartIconSize,
                    restartFullWidth,
                    restartContentDescription,
                    restartInteractive,
                    restartOnLoadingComplete,
                    $changed,
                    $changed1,
                    $default,
                    nextComposer,
                    changed
            ));
        }

    }

    /**
     * Re-enters CTAButtonImpl with the captured arguments and the original $default, so defaulted
     * parameters are filled again. $changed gets bit 0 set before RecomposeScopeImplKt.b, while
     * $changed1 goes through b unchanged.
     */
    private static final Unit CTAButtonImplRestart(
            String text,
            Function0<Unit> onClick,
            Modifier modifier,
            boolean enabled,
            Integer startIcon,
            Integer endIcon,
            ButtonEnums.ButtonSize buttonSize,
            LoadingState loadingState,
            Float iconSize,
            boolean fullWidth,
            String contentDescription,
            boolean interactive,
            Function0<Unit> onLoadingComplete,
            int $changed,
            int $changed1,
            int $default,
            Composer composer,
            int changed
    ) {
        CTAButtonImpl(text, onClick, modifier, enabled, startIcon, endIcon, buttonSize, loadingState, iconSize, fullWidth,
                contentDescription, interactive, onLoadingComplete, composer, RecomposeScopeImplKt.b($changed | 1),
                RecomposeScopeImplKt.b($changed1), $default);
        return Unit.INSTANCE;
    }

    /**
     * Draws the button preview inside TetTheme with CtaButtonSingletons content; the f0 branch is
     * taken only when $changed is 0 and x() returns true.
     */
    @PreviewMarker
    @Composable
    @ComposableTarget(
            applier = "androidx.compose.ui.UiComposable"
    )
    private static final void CTAButtonDefaultPreview(Composer $composer, int $changed) {
        Composer restartComposer = $composer.v(-757506618);
        if (
                $changed != 0 || !restartComposer.x()) {
            if (ComposerKt.h0()) {
                ComposerKt.u0(-757506618, $changed, -1, "no.renbeto.ds.view.buttons.CTAButtonDefaultPreview (CTAButton.kt:52)");
            }

            TetThemeKt.TetTheme(
                    false,
                    null,
                    null,
                    null,
                    CtaButtonSingletons.INSTANCE.getContent(),
                    restartComposer,
                    24576,
                    15
            );
            if (ComposerKt.h0()) {
                ComposerKt.t0();
            }

        } else {
            restartComposer.f0();
        }

        ScopeUpdateScope scope = restartComposer.A();
        if (scope != null) {
            scope.a((nextComposer, changed) -> CTAButtonDefaultPreviewRestart($changed, nextComposer, changed));
        }

    }

    /**
     * As in the button's restart, $changed gets bit 0 set before going through
     * RecomposeScopeImplKt.b.
     */
    private static final Unit CTAButtonDefaultPreviewRestart(int $changed, Composer composer, int changed) {
        CTAButtonDefaultPreview(composer, RecomposeScopeImplKt.b($changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Passes every argument, masks included, straight to CTAButtonImpl, so callers must lay out
     * $changed, $changed1 and $default exactly as Impl reads them.
     */
    public static final void CTAButton(
            String text,
            Function0<Unit> onClick,
            Modifier modifier,
            boolean enabled,
            Integer startIcon,
            Integer endIcon,
            ButtonEnums.ButtonSize buttonSize,
            LoadingState loadingState,
            Float iconSize,
            boolean fullWidth,
            String contentDescription,
            boolean interactive,
            Function0<Unit> onLoadingComplete,
            Composer composer,
            int $changed,
            int $changed1,
            int $default
    ) {
        CTAButtonImpl(text, onClick, modifier, enabled, startIcon, endIcon, buttonSize, loadingState, iconSize, fullWidth,
                contentDescription, interactive, onLoadingComplete, composer, $changed, $changed1, $default);
    }

}
